/*
 * Subclass of c.d.a.s.e_2 whose overrides mostly call the superclass and cast the result to
 * GlideRequestOptions, so chained calls keep this type. GlideRequestManager sends every options
 * object through this type and builds a new instance with a(options) when it is given another
 * kind. Only b() departs from the delegating pattern, setting a field directly.
 */
package app.exam.view;

import c.d.a.o.p.c.l_2;

public final class GlideRequestOptions
extends c.d.a.s.e_2 implements Cloneable {
    @Override
    public c.d.a.s.a b(boolean value) {
        return (GlideRequestOptions) super.b(value);
    }

    @Override
    public c.d.a.s.a c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public c.d.a.s.a clone() {
        // The declared return type is c.d.a.s.a, but the cast makes sure the copy is a
        // GlideRequestOptions, throwing ClassCastException otherwise.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public c.d.a.s.a d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public c.d.a.s.a e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public c.d.a.s.a a(c.d.a.o.n.k_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public c.d.a.s.a b(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    public c.d.a.s.a a(c.d.a.g_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    /**
     * Sets x on this same instance and returns it without calling the superclass; calling it again
     * leaves x true.
     */
    @Override
    public c.d.a.s.a b() {
        this.x = true;
        return this;
    }

    @Override
    public c.d.a.s.a a(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    public c.d.a.s.a a(boolean skip) {
        return (GlideRequestOptions) super.a(skip);
    }

    @Override
    public c.d.a.s.a a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    public c.d.a.s.a a(c.d.a.o.f_2 option) {
        return (GlideRequestOptions) super.a(option);
    }

    @Override
    public c.d.a.s.a a(c.d.a.o.g_2 option, Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public c.d.a.s.a a(Class clazz) {
        return (GlideRequestOptions) super.a(clazz);
    }

    @Override
    public c.d.a.s.a a(l_2 transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    /**
     * The narrowed return type lets GlideRequestManager hand the result on as an options object
     * without casting it.
     */
    @Override
    public GlideRequestOptions a(c.d.a.s.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public c.d.a.s.a a() {
        return (GlideRequestOptions) super.a();
    }
}
