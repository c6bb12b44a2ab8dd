package app.exam.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager
extends RequestManager {
    @Override
    public RequestBuilder as(Class resourceClass) {
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequestBuilder)super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder)super.asDrawable();
    }

    public GlideRequestManager(Glide glide, Lifecycle treeNode, RequestManagerTreeNode lifecycleListener, Context context) {
        super(glide, treeNode, lifecycleListener, context);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public RequestBuilder load(String model) {
        return (GlideRequestBuilder)this.asDrawable().load(model);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder)this.asDrawable().load(resourceId);
    }
}
