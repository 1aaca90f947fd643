/*
 * Shows a title, then asks CoinManager for the coin kinds and, for each kind, runs a separate
 * balance query, adding one line per answer. Lines appear in whatever order the answers come back.
 * A failed query adds an error line instead of a balance.
 */
package com.telmeno.core.support.functions.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;

import unnamed.CoinManager;

/**
 * The withdraw page: the user's balance of each kind of coin the backend keeps.
 */
public class WithdrawActivity extends Activity {
    private LinearLayout coinList;

    /** the ISupportService page (WithdrawAction's target) */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // Starting the page from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coinList = new LinearLayout(this);
        coinList.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Withdraw");
        coinList.addView(title);
        setContentView(coinList);
        // This runs after setContentView, so lines added by the callbacks land in the list already
        // on screen.
        CoinManager.getInstance().queryCoinConfigs(configs -> {
            for (CoinConfig config : configs) {
                showBalance(config);
            }
        }, error -> showLine("Coins can't be loaded: " + error.getMsg()));
    }

    private void showBalance(CoinConfig config) {
        CoinManager.getInstance().queryUserCoinInfo(config.coinKey,
                info -> showLine(config.name + ": " + info.coin),
                error -> showLine(config.name + ": " + error.getMsg()));
    }

    private void showLine(String text) {
        // Answers that arrive while the page is finishing add nothing.
        if (isFinishing()) {
            return;
        }
        TextView line = new TextView(this);
        line.setText(text);
        coinList.addView(line);
    }
}
