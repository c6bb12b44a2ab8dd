/*
 * Makes every request builder it produces a GlideRequestBuilder and wraps every options object it
 * receives as a GlideRequestOptions. a(Class) is the only place a builder is constructed here, and
 * e builds on it; a(String) and a(Integer) start from f and cast the result to
 * GlideRequestBuilder.
 */
package app.exam.view;

import android.content.Context;
import android.graphics.Bitmap;

import c.d.a.p.m_2;

public class GlideRequestManager
extends c.d.a.k_2 {
    @Override
    public c.d.a.j_2 a(Class resourceClass) {
        // The builder receives fields e and f of this manager together with the manager itself.
        return new GlideRequestBuilder<>(this.e, this, resourceClass, this.f);
    }

    @Override
    public c.d.a.j_2 e() {
        return (GlideRequestBuilder)this.a(Bitmap.class).a_5(p);
    }

    @Override
    public c.d.a.j_2 f() {
        return (GlideRequestBuilder)super.f();
    }

    public GlideRequestManager(c.d.a.c_2 glide, c.d.a.p.h_2 treeNode, m_2 lifecycleListener, Context context) {
        super(glide, treeNode, lifecycleListener, context);
    }

    @Override
    public void a(c.d.a.s.e_2 requestOptions) {
        // Options already of type GlideRequestOptions pass through unchanged; any other options
        // object is handed to a new GlideRequestOptions through its a method before reaching the
        // superclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    public c.d.a.j_2 a(String model) {
        return (GlideRequestBuilder)this.f().a(model);
    }

    @Override
    public c.d.a.j_2 a(Integer resourceId) {
        return (GlideRequestBuilder)this.f().a(resourceId);
    }
}
