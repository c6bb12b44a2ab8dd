/*
 * Subclass of c.d.a.j_2 whose overrides call the superclass method and cast the result back to
 * GlideRequestBuilder, so a chain of calls keeps this type. GlideRequestManager creates instances
 * in its a(Class) method. Three overrides do not delegate: the listener method appends to K, and
 * the two model methods write J and M directly and return this.
 */
package app.exam.view;

import android.content.Context;

import c.d.a.o.p.c.l_2;

import java.util.ArrayList;

public class GlideRequestBuilder<TranscodeType>
extends c.d.a.j_2<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(c.d.a.c_2 glide, c.d.a.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public c.d.a.s.a a(c.d.a.o.n.k_2 strategy) {
        // The cast succeeds only when the superclass returns a GlideRequestBuilder; any other type
        // throws ClassCastException here, and the same holds for every casting override below.
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public c.d.a.s.a b(boolean value) {
        return (GlideRequestBuilder) super.b(value);
    }

    @Override
    public c.d.a.s.a c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public c.d.a.s.a d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public c.d.a.s.a e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public c.d.a.s.a a(c.d.a.g_2 priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    @Override
    public c.d.a.s.a b(int resourceId) {
        return (GlideRequestBuilder) super.b(resourceId);
    }

    @Override
    public c.d.a.s.a a(int resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    public c.d.a.s.a a(boolean skip) {
        return (GlideRequestBuilder) super.a(skip);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * A null listener is skipped. Otherwise K is created on first use and the listener is
     * appended, so listeners keep their insertion order and adding the same one twice stores it
     * twice.
     */
    @Override
    public c.d.a.j_2 a(c.d.a.s.d requestListener) {
        if (requestListener != null) {
            if (this.K == null) {
                this.K = new ArrayList<>();
            }
            this.K.add(requestListener);
        }
        return this;
    }

    @Override
    public c.d.a.s.a a(int width, int height) {
        return (GlideRequestBuilder) super.a(width, height);
    }

    @Override
    public c.d.a.s.a a(c.d.a.o.f_2 option) {
        return (GlideRequestBuilder) super.a(option);
    }

    @Override
    public c.d.a.s.a a(c.d.a.o.g_2 option, Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @Override
    public c.d.a.s.a a(Class clazz) {
        return (GlideRequestBuilder) super.a(clazz);
    }

    @Override
    public c.d.a.s.a a(l_2 transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    /**
     * Stores the model in J and sets M to true without calling the superclass; a later call
     * overwrites J. The String overload below does the same.
     */
    @Override
    public c.d.a.j_2 a(Object model) {
        this.J = model;
        this.M = true;
        return this;
    }

    @Override
    public c.d.a.j_2 a(String model) {
        this.J = model;
        this.M = true;
        return this;
    }

    @Override
    public c.d.a.j_2 a_5(c.d.a.s.a options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    /**
     * Routes to super.a_5, the same call the a_5 override makes, rather than to super.a.
     */
    @Override
    public c.d.a.s.a a(c.d.a.s.a options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    @Override
    public c.d.a.j_2 a(Integer resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }
}
