/*
 * Stand-in for the Cocos2d-x JavaScript runtime's Java entry (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge):
 * a script handed to the game is run by the game's script engine, which listens here.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public interface ScriptEngine {
        void evalString(String script);
    }

    private static ScriptEngine engine;

    /** the running game's script engine (none: scripts are dropped) */
    public static void setScriptEngine(ScriptEngine scriptEngine) {
        engine = scriptEngine;
    }

    public static int evalString(String script) {
        ScriptEngine current = engine;
        if (current == null) {
            return 0;
        }
        current.evalString(script);
        return 1;
    }
}
