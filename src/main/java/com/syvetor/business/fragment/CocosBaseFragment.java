/*
 * Bridges a fragment's lifecycle and back key to the Cocos service through RouterServices. Resume
 * and pause each send an event while callbackWhenResumAndPause is true, which it is by default.
 * When takeOverBackPressed is set, a back press is reported as an event and consumed instead of
 * reaching the default handling. The two setters from CocosFragmentCallback switch these
 * behaviours at runtime.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosFragmentCallback;
import unnamed.RouterServices;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosFragmentCallback {

    /**
     * Defaults to false, so back presses go to the superclass until enableOnBackPressed(true) is
     * called.
     */
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(callbackWhenResumAndPause){
            runTask(() -> RouterServices.getInstance().getCocosService().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(callbackWhenResumAndPause){
            runTask(() -> RouterServices.getInstance().getCocosService().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /** 实现Cocos SDK系页面返回键的拦截监控 */
    @Override
    public boolean onBackPressed() {
        if(takeOverBackPressed){
            runTask(() -> RouterServices.getInstance().getCocosService().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed){
        this.takeOverBackPressed = takeOverBackPressed;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause){
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
