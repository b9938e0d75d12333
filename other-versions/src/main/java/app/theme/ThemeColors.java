/*
 * Color helpers built on theme attributes. An attribute is resolved through ThemeAttrs into a
 * TypedValue, and resolveTypedValueColor turns it into an ARGB int, using a referenced color
 * resource in preference to the inline data. The other methods add defaults, ColorStateList
 * lookup, a luminance test and alpha blending on top, using ColorUtils.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import attributes.ThemeAttrs;

public abstract class ThemeColors {
    /**
     * Scales the existing alpha by alphaFactor/255 with integer division; for example, alpha 200
     * and factor 128 give 200*128/255 = 100. The factor is expected in 0..255, because larger
     * values can push alpha past 255, which setAlphaComponent rejects.
     */
    public static int withAlphaFactor(int color, int alphaFactor) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Color.alpha(color) * alphaFactor / 255);
    }

    /**
     * defaultColor is used only when the attribute does not resolve; a resolved attribute whose
     * data is 0 still returns 0.
     */
    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        TypedValue value = ThemeAttrs.resolve(context, attr);
        if (value != null) {
            attr = resolveTypedValueColor(context, value);
        } else {
            attr = defaultColor;
        }

        return attr;
    }

    public static int resolveColorByName(Context context, int attr, String name) {
        return resolveTypedValueColor(context, ThemeAttrs.resolveRequired(context, attr, name));
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveTypedValueColor(view.getContext(), ThemeAttrs.resolveForView(view, attr));
    }

    public static int resolveViewColorDefault(View view, int attr, int defaultColor) {
        return resolveThemeColor(view.getContext(), attr, defaultColor);
    }

    /**
     * A color resource id takes priority; otherwise nonzero inline data becomes a single-color
     * list, and zero data returns null just as an unresolved attribute does.
     */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue value = ThemeAttrs.resolve(context, attr);
        if (value == null) {
            return null;
        } else {
            attr = value.resourceId;
            if (attr != 0) {
                return ContextCompat.getColorStateList(context, attr);
            } else {
                attr = value.data;
                return attr != 0 ? ColorStateList.valueOf(attr) : null;
            }
        }
    }

    public static boolean isLightColor(int color) {
        boolean light;
        // A color of 0 is never treated as light; any other color needs a luminance strictly above
        // 0.5, so white (1.0) counts as light.
        if (color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5D) {
            light = true;
        } else {
            light = false;
        }

        return light;
    }

    /**
     * ColorUtils takes the foreground first, so the arguments are swapped to draw overlay on top
     * of background.
     */
    public static int compositeColors(int background, int overlay) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlay, background);
    }

    public static int blendColors(int background, int overlay, float alphaFraction) {
        // The overlay's alpha is scaled and rounded before compositing; for example, alpha 255
        // with fraction 0.4 gives round(102.0) = 102, so the fraction is expected to lie in 0..1.
        return compositeColors(background, androidx.core.graphics.ColorUtils.setAlphaComponent(overlay, Math.round((float)Color.alpha(overlay) * alphaFraction)));
    }

    public static int blendViewColors(View view, int backgroundAttr, int overlayAttr, float alphaFraction) {
        return blendColors(resolveViewColor(view, backgroundAttr), resolveViewColor(view, overlayAttr), alphaFraction);
    }

    /**
     * A nonzero resourceId means the attribute points to a color resource, which is loaded;
     * otherwise data holds the color value itself.
     */
    private static int resolveTypedValueColor(Context context, TypedValue value) {
        int color = value.resourceId;
        if (color != 0) {
            color = ContextCompat.getColor(context, color);
        } else {
            color = value.data;
        }

        return color;
    }
}
