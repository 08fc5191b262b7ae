/*
 * Stand-in for the billing service (not rebuilt here): every payment answers unpaid through
 * onFail, unless a test's own call to setAnswer chooses another answer.
 */
package billing;

import com.tormeren.clock.app.OnResponseListener;

public class PayService {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    private static int answer = UNPAID;

    public static void setAnswer(int answer) {
        PayService.answer = answer;
    }

    public static void pay(String plan, OnResponseListener listener) {
        if (answer == PAID) {
            listener.onSuccess();
        } else if (answer == CANCELLED) {
            listener.onCancel();
        } else {
            listener.onFail("支付未完成：" + plan);
        }
    }
}
