/*
 * Holds one view, wrapped in a ViewReference, together with a purpose value, an optional
 * description and the view's class name, all fixed at construction.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.i_2;

public class e_2 {
    private final i_2 c;
    private final mmadbridgeview.ViewReference a;
    private final String b;
    private final String d;

    public e_2(View view, i_2 purpose, @Nullable String description) {
        a = new mmadbridgeview.ViewReference(view);
        // Read once here; getCanonicalName gives null for anonymous or local classes, so d() may
        // return null.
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

    public mmadbridgeview.ViewReference c() {
        return a;
    }

    public String d() {
        return b;
    }
}
