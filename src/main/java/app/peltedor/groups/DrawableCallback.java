package app.peltedor.groups;

import android.graphics.drawable.Drawable;

import app.peltedor.image.LoadCallback;

public final class DrawableCallback implements LoadCallback {

    @Override // app.peltedor.image.LoadCallback
    public final void onLoadCleared() {
    }

    @Override // app.peltedor.image.LoadCallback
    public final void onResourceReady(Object obj, boolean z) {
        // The cast throws ClassCastException if the loaded resource is not a Drawable.
        Drawable drawable = (Drawable) obj;
    }
}
