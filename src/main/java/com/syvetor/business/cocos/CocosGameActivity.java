package com.syvetor.business.cocos;

import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.fragment.CocosBaseFragment;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Cocos game's screen: shows the game's view and hosts the game page, which binds the game's bridge while
 * the screen lives and hears its resume, pause and back.
 */
@Route(path = CocosGameActivity.PATH)
public class CocosGameActivity extends BaseActivity {
    public static final String PATH = "/cocos/CocosGameActivity";

    private GLSurfaceView gameView;
    private final CocosBaseFragment gamePage = new CocosBaseFragment() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new GLSurfaceView(this);
        // the renderer starts the game's thread, which runs the page's tasks; the runtime draws the game
        gameView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        setContentView(gameView);
        gamePage.attach(this, gameView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.onResume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        gamePage.onPause();
        gameView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gamePage.detach();
        super.onDestroy();
    }
}
