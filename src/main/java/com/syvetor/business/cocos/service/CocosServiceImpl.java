/*
 * Runs JavaScript in the Cocos game's engine: callJs evaluates a script as given, and sendEvent
 * emits a game event named by the text; init does nothing.
 */
package com.syvetor.business.cocos.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The Cocos game's route service: scripts and page events go to the game's script engine.
 */
@Route(path = CocosServiceImpl.PATH)
public class CocosServiceImpl implements ICocosService {
    public static final String PATH = "/cocos/service";

    @Override
    public void init(Context context) {
    }

    @Override
    public void callJs(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }

    @Override
    public void sendEvent(String event) {
        // quote() turns the name into a JSON string literal, so a name like a"b becomes "a\"b" and
        // cannot break the script.
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(" + JSONObject.quote(event) + ")");
    }
}
