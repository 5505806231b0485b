package com.raltedex.o2o.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.o2o.model.BaseActModel;

import org.xutils.common.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The callback of every CommonInterface request. The answer is parsed with fastjson into T, the type
 * argument that the (anonymous or named) subclass gives, and kept in actModel and baseActModel; then
 * onSuccess runs, or onError when the request or the parsing failed, and onFinish after either. xUtils
 * calls all of them on the main thread.
 */
public abstract class AppRequestCallback<T extends BaseActModel> implements Callback.CommonCallback<String>
{
    protected T actModel;
    /** The same object as actModel, seen as the base model. */
    protected BaseActModel baseActModel;

    private final SDResponse response = new SDResponse();

    protected abstract void onSuccess(SDResponse resp);

    protected void onError(SDResponse resp)
    {
        Log.e("AppRequestCallback", "request failed", resp.getThrowable());
    }

    /** Runs after onSuccess and after onError. */
    protected void onFinish(SDResponse resp)
    {
    }

    @Override
    public void onSuccess(String result)
    {
        response.setResult(result);
        try
        {
            actModel = JSON.parseObject(result, modelType());
        } catch (RuntimeException e)
        {
            response.setThrowable(e);
            onError(response);
            return;
        }
        baseActModel = actModel;
        onSuccess(response);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
        if (isOnCallback)
        {
            // A fault of the screen's own onSuccess code is not a failed request: it is let through.
            throw ex instanceof RuntimeException ? (RuntimeException) ex : new IllegalStateException(ex);
        }
        response.setThrowable(ex);
        onError(response);
    }

    @Override
    public void onCancelled(CancelledException cex)
    {
    }

    @Override
    public void onFinished()
    {
        onFinish(response);
    }

    /** T as the subclass names it, looked up through any named subclasses in between. */
    private Type modelType()
    {
        Class<?> c = getClass();
        while (c.getSuperclass() != AppRequestCallback.class)
        {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : BaseActModel.class;
    }
}
