/*
 * Keeps one lazily created shared instance that owns a state observer and the last reported
 * volume. b(Context) must run before e() or f(), because both call start or stop on the observer
 * that b creates. e() registers this object with b_2.k() and then starts the walker and the
 * observer, while f() runs the matching stop steps. Observer callbacks either store the volume and
 * pass it to each ad session obtained from c_2, or switch the walker between r() and p() depending
 * on the flag.
 */
package com.iab.omid.library.mmadbridge.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.mmadbridge.adsession.p_2;

public class h_2 implements d.a_2, mmadbridgeobserver.ObserverCallback {
    private final mmadbridgeobserver.ObserverFactory b;
    private mmadbridgeobserver.StateObserver d;
    private final mmadbridgeobserver.Settings c;
    private c_2 e;
    private static h_2 f = null;
    /**
     * Last volume from the observer; stays 0 until the first a(float) callback, and c() returns
     * it.
     */
    private float a = 0.0F;

    public h_2(mmadbridgeobserver.ObserverFactory observerFactory, mmadbridgeobserver.Settings settings) {
        this.b = observerFactory;
        this.c = settings;
    }

    private c_2 a() {
        if (this.e == null) {
            this.e = c_2.e();
        }

        return this.e;
    }

    public static h_2 d() {
        if (f == null) {
            mmadbridgeobserver.Settings settings = new mmadbridgeobserver.Settings();
            mmadbridgeobserver.ObserverFactory factory = new mmadbridgeobserver.ObserverFactory();
            f = new h_2(factory, settings);
        }

        return f;
    }

    public void b(Context context) {
        mmadbridgeobserver.GlobalSetting globalSetting = this.c.getGlobalSetting();
        // new Handler() binds to the calling thread's Looper, so b must be called on a thread that
        // has one.
        this.d = this.b.create(new Handler(), context, globalSetting, this);
    }

    public float c() {
        return this.a;
    }

    public void e() {
        b_2.k().b(this);
        b_2.k().i();
        com.iab.omid.library.mmadbridge.walking.a_2.q().r();
        this.d.start();
    }

    public void f() {
        com.iab.omid.library.mmadbridge.walking.a_2.q().t();
        b_2.k().j();
        this.d.stop();
    }

    @Override
    public void a(float volume) {
        this.a = volume;
        for (p_2 adSession : this.a().a()) {
            adSession.f().b(volume);
        }

    }

    @Override
    public void a(boolean isActive) {
        if (isActive) {
            com.iab.omid.library.mmadbridge.walking.a_2.q().r();
        } else {
            com.iab.omid.library.mmadbridge.walking.a_2.q().p();
        }

    }
}
