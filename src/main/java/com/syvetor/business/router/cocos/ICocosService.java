package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The Cocos game runtime's route service: script calls into the game and page events for it.
 */
public interface ICocosService extends IProvider {
    void callJs(String script);

    void sendEvent(String event);
}
