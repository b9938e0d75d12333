/*
 * Context helpers that resolve a FormattableText to a string and launch ACTION_VIEW intents for a
 * URI, a user's permalink or an app's store listing. openUserLink parses the permalink and hands
 * it to openUri. openPlayStoreListing tries the market scheme and falls back to a web page.
 */
package app.extensions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.archives.resultlist.WeightedUserUi;

import kotlin.NoWhenBranchMatchedException;

import text.FormattableText;

import internal.Intrinsics;

public abstract class ContextIntentsKt {
    /**
     * Picks the lookup by subtype: a StringResource uses getString with its id and format args. A
     * PluralResource uses getQuantityString, so the quantity selects the plural form and the args
     * fill it. Any other subtype throws NoWhenBranchMatchedException.
     */
    public static final String getFormattedText(Context $this$getFormattedText, FormattableText formattableText) {
        String string;
        Intrinsics.checkNotNullParameter($this$getFormattedText, "<this>");
        Intrinsics.checkNotNullParameter(formattableText, "formattableText");
        if (formattableText instanceof FormattableText.StringResource) {
            string = $this$getFormattedText.getString(((FormattableText.StringResource) formattableText).getResId(), ((FormattableText.StringResource) formattableText).getArgs());
            Intrinsics.checkNotNullExpressionValue(string, "getString(formattableTex\u2026Id, formattableText.args)");
        } else if (formattableText instanceof FormattableText.PluralResource) {
            string = $this$getFormattedText.getResources().getQuantityString(((FormattableText.PluralResource) formattableText).getPluralResId(), ((FormattableText.PluralResource) formattableText).getQuantity(), ((FormattableText.PluralResource) formattableText).getArgs());
            Intrinsics.checkNotNullExpressionValue(string, "resources.getQuantityStr\u2026ty, formattableText.args)");
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    /**
     * Starts the view intent directly; if no activity handles the URI, the
     * ActivityNotFoundException reaches the caller.
     */
    public static final void openUri(Context $this$openUri, Uri permalink) {
        Intrinsics.checkNotNullParameter($this$openUri, "<this>");
        Intrinsics.checkNotNullParameter(permalink, "permalink");
        $this$openUri.startActivity(new Intent("android.intent.action.VIEW", permalink));
    }

    public static final void openUserLink(Context $this$openUserLink, WeightedUserUi weightedUserUi) {
        Intrinsics.checkNotNullParameter($this$openUserLink, "<this>");
        Intrinsics.checkNotNullParameter(weightedUserUi, "weightedUserUi");
        String str = weightedUserUi.getPermalink();
        Uri uri = Uri.parse(str);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        openUri($this$openUserLink, uri);
    }

    public static final void openPlayStoreListing(Context $this$openPlayStoreListing, String packageName) {
        Intrinsics.checkNotNullParameter($this$openPlayStoreListing, "<this>");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            $this$openPlayStoreListing.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            $this$openPlayStoreListing.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
