/*
 * Captures one view as a ViewReference along with a purpose value, an optional description and the
 * view's class name; none can change after construction.
 */
package com.iab.omid.library.vungle.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.vungle.adsession.i_2;

public class e_2 {
    private final i_2 c;
    private final vungleview.ViewReference a;
    private final String b;
    private final String d;

    public e_2(View view, i_2 purpose, @Nullable String description) {
        a = new vungleview.ViewReference(view);
        // Taken once here; Class.getCanonicalName returns null for anonymous or local classes, so
        // d() can yield null.
        b = view.getClass().getCanonicalName();
        this.c = purpose;
        this.d = description;
    }

    public String a() {
        return d;
    }

    public i_2 b() {
        return c;
    }

    public vungleview.ViewReference c() {
        return a;
    }

    public String d() {
        return b;
    }
}
