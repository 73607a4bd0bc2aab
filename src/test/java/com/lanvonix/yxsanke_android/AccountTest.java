/*
 * Drives the account screens through Robolectric against ReplacementServer, then checks three
 * things. These are which screen comes next, the toasts shown, and the user record. That record is
 * checked both as the app saves it in preferences and as the server keeps it. Helpers at the end
 * find views by their exact text, open the SMS form, reach the change-password screen and read the
 * saved user back. Tests needing a user without a stage use NEW_TEACHER; the others use the base
 * class's PHONE and PASSWORD.
 */
package com.lanvonix.yxsanke_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ReplacementServer;

import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.ChooseStageSubjectActivity;
import com.lanvonix.yxsanke_android.ui.activity.ChooseStageSubjectForRegister;
import com.lanvonix.yxsanke_android.ui.activity.ForgetPasswordActivity;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.ui.activity.ModifyPasswordActivity;
import com.lanvonix.yxsanke_android.ui.activity.NewMainActivity;
import com.lanvonix.yxsanke_android.ui.activity.PersonalInformationActivity;
import com.lanvonix.yxsanke_android.ui.activity.RuleActivity;
import com.lanvonix.yxsanke_android.ui.activity.SetNewPasswordActivity;
import com.lanvonix.yxsanke_android.ui.activity.SetPasswordAndNameActivity;
import com.lanvonix.yxsanke_android.ui.activity.SplashActivity;
import com.lanvonix.yxsanke_android.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Jobs 3-8: log in, guest login, register, forgotten and changed password, stage choice after login. */
public class AccountTest extends AppTest {
    /** A seeded user with no stage and subject yet. */
    private static final String NEW_TEACHER = "13800000002";

    @Test
    public void logInOpensTheMainScreenAndKeepsTheUser() {
        assertTrue(logIn(PHONE, PASSWORD) instanceof NewMainActivity);
        UserModel saved = savedUser();
        assertTrue(saved.isLoggedIn && saved.hasChosenStageAndSubject);
        assertEquals(PHONE, saved.phoneNumber);
        assertEquals("1", saved.stageId);
        assertNotNull(saved.token);
        // savedText is the raw saved JSON, so this checks that no password key is ever persisted
        // with the user.
        assertFalse("no password in the saved user", savedText().contains("\"password\""));
    }

    @Test
    public void aGuestChoosesAStageAndReachesTheMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        click(login, "游客登录");
        Activity choose = follow(login);
        assertTrue(choose instanceof ChooseStageSubjectActivity);
        // The guest is saved as anonymous before any stage or subject is chosen.
        assertTrue(savedUser().isAnonymous);
        click(choose, "初中");
        click(choose, "物理");
        click(choose, "完成");
        assertTrue(follow(choose) instanceof NewMainActivity);
        UserModel saved = savedUser();
        assertTrue(saved.isLoggedIn && saved.hasChosenStageAndSubject);
        // On the replacement server, 初中 with 物理 maps to subject id "4"; the recreated-screen test
        // expects the same id.
        assertEquals("4", saved.subjectId);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithAnSmsCodeThenStageSubjectAndPersonalInformation() {
        String phone = "13900000009";
        LoginActivity login = start(LoginActivity.class);
        click(login, "快速注册");
        Activity form = follow(login);
        assertTrue(form instanceof ForgetPasswordActivity);
        // Registration reuses the forgotten-password screen; only the title text marks it as the
        // register form.
        assertTrue(text(form.getWindow().getDecorView()).startsWith("注册"));
        type(form, R.id.et_phone_number, phone);
        tap(form, R.id.get_verification_code);
        waitUntil("the code to be sent", () -> "验证码已发送".equals(toast()));
        TextView send = form.findViewById(R.id.get_verification_code);
        assertEquals("60秒后重新获取", send.getText().toString());
        // Advancing the main looper one second moves the countdown from 60 to 59, and the button
        // stays disabled meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        tap(form, R.id.tv_rules);
        assertEquals(RuleActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The code is read from the server, so the test never depends on its value.
        type(form, R.id.et_verification_code, ReplacementServer.smsCode(phone));
        tap(form, R.id.tv_next);
        Activity names = follow(form);
        assertTrue(names instanceof SetPasswordAndNameActivity);
        type(names, R.id.et_username, "王老师");
        type(names, R.id.et_password, "abc123");
        tap(names, R.id.tv_sure);
        Activity stage = follow(names);
        assertTrue(stage instanceof ChooseStageSubjectForRegister);
        assertTrue(login.isFinishing() && form.isFinishing());
        click(stage, "高中");
        click(stage, "化学");
        Activity info = follow(stage);
        assertTrue(info instanceof PersonalInformationActivity);
        tap(info, R.id.rl_area);
        // Confirming the area popup without changing it keeps the default selection, shown as
        // 北京市/市辖区/东城区 and stored as county code 110101.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("北京市/市辖区/东城区", ((TextView) info.findViewById(R.id.tv_area)).getText().toString());
        tap(info, R.id.btn_complete);
        assertTrue(follow(info) instanceof NewMainActivity);
        assertTrue(savedUser().hasChosenStageAndSubject);
        Map<String, String> server = ReplacementServer.user(phone);
        assertEquals("王老师", server.get("truename"));
        // The server holds the lowercase MD5 of the password, never the plain text.
        assertEquals(Utils.MD5Helper("abc123").toLowerCase(), server.get("password"));
        // 高中 is stage "3" and 化学 is subject "5".
        assertEquals("3", server.get("stage"));
        assertEquals("5", server.get("subject"));
        assertEquals("110101", server.get("quxian"));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeThenLogInAgain() {
        LoginActivity login = start(LoginActivity.class);
        Activity form = smsForm(login, "忘记密码", PHONE);
        type(form, R.id.et_verification_code, ReplacementServer.smsCode(PHONE));
        tap(form, R.id.tv_next);
        Activity reset = follow(form);
        assertTrue(reset instanceof SetNewPasswordActivity);
        type(reset, R.id.et_password, "654321");
        tap(reset, R.id.tv_sure);
        waitUntil("the change", () -> "密码修改成功".equals(toast()));
        Activity again = follow(reset);
        assertTrue(again instanceof LoginActivity);
        // After the reset only one login screen may be opened, and every earlier screen must be
        // finishing.
        assertNull("a single login screen", shadowOf(reset).getNextStartedActivity());
        assertTrue(login.isFinishing() && form.isFinishing() && reset.isFinishing());
        assertEquals(Utils.MD5Helper("654321").toLowerCase(), ReplacementServer.user(PHONE).get("password"));
        // The new login screen has the phone filled in and the password field empty.
        assertEquals(PHONE, ((TextView) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
        assertFalse("no password in the saved user", savedText().contains("\"password\""));
        type(again, R.id.et_password, "654321");
        ((LoginActivity) again).onLoginAction(null);
        assertTrue(follow(again) instanceof NewMainActivity);
    }

    @Test
    public void aLoggedInUserChangesThePassword() {
        Activity modify = modifyPasswordScreen();
        type(modify, R.id.et_input_new_password, "abc123");
        type(modify, R.id.et_sure_password, "abc123");
        tap(modify, R.id.tv_sure);
        // The screen finishing marks success; the toast is checked only after that.
        waitUntil("the change", () -> modify.isFinishing());
        assertEquals("密码修改成功", toast());
        assertEquals(Utils.MD5Helper("abc123").toLowerCase(), ReplacementServer.user(PHONE).get("password"));
        assertFalse("no password in the saved user", savedText().contains("\"password\""));
    }

    @Test
    public void aUserWithoutStageChoosesOneAfterLogIn() {
        Activity choose = logIn(NEW_TEACHER, PASSWORD);
        assertTrue(choose instanceof ChooseStageSubjectActivity);
        // Unlike the user at 13800000004, this user's subject is supported, so the "being built"
        // toast must not appear.
        assertNotEquals("您所在的学科正在搭建", toast());
        click(choose, "小学");
        click(choose, "数学");
        click(choose, "完成");
        assertTrue(follow(choose) instanceof NewMainActivity);
        assertTrue(savedUser().hasChosenStageAndSubject);
        assertEquals("1", ReplacementServer.user(NEW_TEACHER).get("stage"));
        assertEquals("2", ReplacementServer.user(NEW_TEACHER).get("subject"));
    }

    @Test
    public void theStageChoiceWorksAfterTheScreenIsTurned() {
        // recreate rebuilds the choice screen as a screen turn does, and the choice must still
        // reach the server.
        Activity choose = recreate(logIn(NEW_TEACHER, PASSWORD));
        click(choose, "初中");
        click(choose, "物理");
        click(choose, "完成");
        assertTrue(follow(choose) instanceof NewMainActivity);
        assertEquals("4", ReplacementServer.user(NEW_TEACHER).get("subject"));
    }

    @Test
    public void aUserOutsideTheSanKeSubjectsIsToldThenMayGoBackToLogIn() {
        Activity choose = logIn("13800000004", PASSWORD);
        assertTrue(choose instanceof ChooseStageSubjectActivity);
        assertEquals("您所在的学科正在搭建", toast());
        // the app started again: told once more, and the button at the top right goes back to the login screen
        ShadowToast.reset();
        Activity again = follow(start(SplashActivity.class));
        assertTrue(again instanceof ChooseStageSubjectActivity);
        assertEquals("您所在的学科正在搭建", toast());
        press(again.findViewById(R.id.navi_right));
        assertTrue(follow(again) instanceof LoginActivity);
        // Going back to login from this screen also logs the user out.
        assertFalse(savedUser().isLoggedIn);
    }

    @Test
    public void backFromTheStageChoiceLogsOut() {
        Activity choose = logIn(NEW_TEACHER, PASSWORD);
        // Back finishes the choice screen and clears the logged-in state.
        choose.onBackPressed();
        assertTrue(choose.isFinishing());
        assertFalse(savedUser().isLoggedIn);
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        click(login, "登录");
        assertEquals("请输入手机号", toast());
        // The empty phone is caught before any request, so no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersAnswer() {
        LoginActivity login = start(LoginActivity.class);
        Activity form = smsForm(login, "忘记密码", PHONE);
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // else 000000.
        type(form, R.id.et_verification_code, "000000".equals(ReplacementServer.smsCode(PHONE)) ? "111111" : "000000");
        tap(form, R.id.tv_next);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aTooShortPasswordIsRefused() {
        Activity modify = modifyPasswordScreen();
        type(modify, R.id.et_input_new_password, "12345");
        type(modify, R.id.et_sure_password, "12345");
        tap(modify, R.id.tv_sure);
        // Five characters is below the six-character minimum, and the server keeps the old
        // password hash.
        assertEquals("密码须为6-18位", toast());
        assertEquals(Utils.MD5Helper(PASSWORD).toLowerCase(), ReplacementServer.user(PHONE).get("password"));
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        Activity modify = modifyPasswordScreen();
        type(modify, R.id.et_input_new_password, "abc123");
        type(modify, R.id.et_sure_password, "abc124");
        tap(modify, R.id.tv_sure);
        assertEquals("两次输入的密码不一致", toast());
        assertFalse(modify.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    /** Opens the SMS form from the login screen by the link named, types the phone and has the code sent. */
    private Activity smsForm(LoginActivity login, String link, String phone) {
        click(login, link);
        Activity form = follow(login);
        type(form, R.id.et_phone_number, phone);
        tap(form, R.id.get_verification_code);
        // Waits both for the server to have a code for this phone and for the toast, so callers
        // can read the code at once.
        waitUntil("the code to be sent", () -> ReplacementServer.smsCode(phone) != null && "验证码已发送".equals(toast()));
        return form;
    }

    /** Logs in and opens the change-password screen from the personal centre tab. */
    private Activity modifyPasswordScreen() {
        Activity main = logIn(PHONE, PASSWORD);
        tap(main, R.id.tv_person_center);
        tap(main, R.id.rl_modify_password);
        Activity modify = follow(main);
        assertTrue(modify instanceof ModifyPasswordActivity);
        return modify;
    }

    private static UserModel savedUser() {
        // The store is reloaded before it is read, so the result reflects what loadUserModel reads
        // back rather than only what is in memory.
        UserStore.sharedInstance().loadUserModel();
        return UserStore.sharedInstance().getUserModel();
    }

    /** The user as written into the app's preferences. */
    private static String savedText() {
        // An absent key gives "", so the no-password checks also pass before anything is saved.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("user info key", "");
    }

    /** Taps the shown view whose text is exactly the one given. */
    private static void click(Activity screen, String label) {
        View v = find(screen.getWindow().getDecorView(), label);
        assertNotNull("nothing shows " + label, v);
        v.performClick();
        // Running the pending main-looper tasks applies the click's effects before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String label) {
        // Hidden views and their whole subtrees are skipped; the first exact text match in
        // depth-first order is returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
