/*
 * Checks that both payment buttons of TestActivity toast the same notice, and that its just-bind
 * button gets a backend answer with error code "0". The activity consumes that answer itself, so
 * the test installs an RxJavaHooks create hook. The hook wraps every Observable created afterwards
 * and copies each emitted item into an AtomicReference. resetHooks removes the global hook after
 * each test.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import static org.junit.Assert.assertEquals;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.GetOpenAccountResp;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.Subscriber;
import rx.plugins.RxJavaHooks;

/** The payment test screen: its two payment buttons and the account opening. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private static final String UNPAID = "此处无法支付：未支付任何费用。";

    @After
    public void resetHooks() {
        // An @After method runs even when the test fails, so the global hook cannot leak into
        // later tests.
        RxJavaHooks.reset();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void paysNothingAndOpensTheAccountOnTheBackend() throws Exception {
        Backend.login();
        // what the screen's own Observable hands on: the backend's answer
        AtomicReference<Object> answer = new AtomicReference<>();
        // Every Observable created from here on is wrapped, not only the screen's own, and answer
        // keeps the last item emitted by any of them; that is why the wait below checks the item's
        // type.
        RxJavaHooks.setOnObservableCreate(onSubscribe -> (Observable.OnSubscribe<Object>) child -> onSubscribe.call(new Subscriber<Object>(child) {
            @Override
            public void onNext(Object o) {
                answer.set(o);
                child.onNext(o);
            }

            @Override
            public void onCompleted() {
                // Completion and errors pass straight through, so the screen's subscribers behave
                // as they would without the hook.
                child.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }
        }));
        // The activity is built after the hook is set, so the Observables it creates are wrapped.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.btn_send).performClick();
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        test.findViewById(R.id.button).performClick();
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());

        test.findViewById(R.id.btn_just_bind).performClick();
        Ui.until(() -> answer.get() instanceof GetOpenAccountResp);
        // An error code of "0" is taken as success.
        assertEquals("0", ((GetOpenAccountResp) answer.get()).getErrorCode());
    }
}
