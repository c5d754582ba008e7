/*
 * An EditText that watches its own text and, after every change, looks up the first six characters
 * in a fixed prefix table. It then tells a listener the bank name, or that nothing matched. No
 * callback fires while there is no listener or the text is shorter than six characters.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：输入卡号时按卡号前6位（发卡行识别码）识别银行
 */
public class BandCardEditText extends EditText {
    /**
     * Pairs of a six-character prefix and a bank name; lookup takes the first exact match in array
     * order.
     */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"622827", "中国农业银行"},
            {"621661", "中国银行"}, {"621660", "中国银行"}, {"456351", "中国银行"},
            {"622700", "中国建设银行"}, {"621700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"622260", "交通银行"}, {"622262", "交通银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"}, {"622575", "招商银行"},
            {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"},
    };

    private BankCardListener listener;

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including text set in code.
                matchBank(s.toString());
            }
        });
    }

    public void setBankCardListener(BankCardListener listener) {
        this.listener = listener;
    }

    private void matchBank(String cardNumber) {
        // Text shorter than six characters gives neither callback, so a listener keeps its last
        // result while the user deletes below six.
        if (listener == null || cardNumber.length() < 6) {
            return;
        }
        // The prefix is compared as raw text, so a space or other separator within the first six
        // characters prevents a match.
        String prefix = cardNumber.substring(0, 6);
        for (String[] bank : BANKS) {
            if (bank[0].equals(prefix)) {
                listener.onBankMatched(bank[1]);
                return;
            }
        }
        listener.onBankUnmatched();
    }

    public interface BankCardListener {
        void onBankMatched(String bankName);

        void onBankUnmatched();
    }
}
