/*
 * Builds an AsyncDifferConfig around the given item callback.
 */
package app.extensions;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public abstract class DiffUtilKt {
    public static final AsyncDifferConfig createAsyncDiffer(DiffUtil.ItemCallback diffUtil) {
        Intrinsics.checkNotNullParameter(diffUtil, "diffUtil");
        // Each call creates its own single-thread executor instead of using the builder's default,
        // so diffs for one config run one at a time on that thread.
        AsyncDifferConfig asyncDifferConfigBuild = new AsyncDifferConfig.Builder<>(diffUtil).setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()).build();
        Intrinsics.checkNotNullExpressionValue(asyncDifferConfigBuild, "Builder<T>(diffUtil)\n   \u2026r())\n            .build()");
        return asyncDifferConfigBuild;
    }
}
