/*
 * Tests the question-bank card screens against a local server whose dispatcher answers by path.
 * Practice, daily and wrong-question hosts each load a list, add one card fragment per question,
 * save every tap as an answer request, and can reveal the analysis or hand in. The helpers find
 * the resumed card of a type, tap option rows, and read the resource drawn behind each option
 * letter, so assertions can follow both the requests and the marking.
 */
package com.jaltedor.haoxue.qb;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.qb.adapter.CUnityAdapter;
import com.jaltedor.haoxue.qb.adapter.CUnityAdapterOne;
import com.jaltedor.haoxue.qb.model.VExamModel;
import com.jaltedor.haoxue.qb.type.ACardFragment;
import com.jaltedor.haoxue.qb.type.AaCardFragment;
import com.jaltedor.haoxue.qb.type.BCardFragment;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.widget.MyListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.jaltedor.haoxue.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /**
     * Three options, A, B and C, that every question below shares.
     */
    private static final String OPTIONS = "[{\"options\":\"A\",\"answers\":\"甲\"},{\"options\":\"B\",\"answers\":\"乙\"},{\"options\":\"C\",\"answers\":\"丙\"}]";
    /**
     * q1 is single choice with B correct, and q2 is multiple choice with AC correct. PRACTICE
     * replaces the closing "]}]}", which occurs only at the very end, to append q4.
     */
    private static final String QUESTIONS = "{\"status\":\"0\",\"data\":["
            + "{\"id\":\"q1\",\"title\":\"单选\",\"correct\":\"B\",\"analysis\":\"选乙\",\"answer\":" + OPTIONS + "},"
            + "{\"id\":\"q2\",\"title\":\"多选\",\"correct\":\"AC\",\"analysis\":\"选甲丙\",\"answer\":" + OPTIONS + "}]}";
    /** The practice list: a third card, two pages from the first. */
    private static final String PRACTICE = QUESTIONS.replace("]}]}", "]},{\"id\":\"q4\",\"title\":\"多选二\",\"correct\":\"AB\",\"answer\":" + OPTIONS + "}]}");
    /**
     * A fresh server per test. Its dispatcher is set before any activity is created, and it is
     * shut down after each test.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These stored values come back as request parameters: "pro" as courseTypeSubclassName and
        // subId, and "user_id" as userId.
        SpUtils.put(context, "pro", "护士");
        SpUtils.put(context, "user_id", "u1");
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // encodedPath leaves out the query, so routing ignores the parameters.
                String path = request.getRequestUrl().encodedPath();
                // The wrong-question list has a single question, q3, with C correct and an earlier
                // answer of A.
                if (path.equals("/api/QuestionBankUserFinish/listbank")) {
                    return new MockResponse().setBody("{\"status\":\"0\",\"data\":[{\"id\":\"q3\",\"title\":\"错题\",\"correct\":\"C\",\"myAnswer\":\"A\",\"answer\":" + OPTIONS + "}]}");
                }
                // Any stored-answer lookup gets A back, whatever the bankId.
                if (path.equals("/api/QuestionBankUserFinish/list/userfinish")) {
                    return new MockResponse().setBody("{\"status\":\"0\",\"data\":[{\"myAnswer\":\"A\"}]}");
                }
                // Any other QuestionBankUserFinish path, such as an answer save or the submit,
                // gets a bare status "0". The practice list gets the three questions of PRACTICE,
                // and every other path, such as the daily list, gets the two of QUESTIONS.
                return new MockResponse().setBody(path.startsWith("/api/QuestionBankUserFinish") ? "{\"status\":\"0\"}"
                        : path.equals("/api/questionbank/list") ? PRACTICE : QUESTIONS);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void singleCardSendsRevealsAndLocks() throws Exception {
        VAnswerCardActivity activity = Robolectric.setupActivity(VAnswerCardActivity.class);
        // takeRequest waits up to 5 s, and the list request is always the first one recorded.
        RecordedRequest list = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/questionbank/list", list.getRequestUrl().encodedPath());
        assertEquals("haoxue", list.getRequestUrl().queryParameter("companyId"));
        assertEquals("护士", list.getRequestUrl().queryParameter("courseTypeSubclassName"));
        View card = card(activity, ACardFragment.class);
        ListView options = card.findViewById(R.id.rv_question_option);

        // Tapping index 1 (B) answers q1 correctly. The card saves on every tap, so the next
        // recorded request holds myAnswer B with iscorrect 1.
        tap(options, 1);
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"myAnswer\":\"B\"") && body.contains("\"iscorrect\":1") && body.contains("\"bankId\":\"q1\""));
        // Before the reveal, the chosen letter shows in the answer field and the chosen row is
        // marked card_wjx.
        assertEquals("B", text(card, R.id.tv_answer_card_wrong));
        assertEquals(R.mipmap.card_wjx, background(options, 1));
        // A single-choice card replaces its choice, so tapping A sends myAnswer A with iscorrect
        // 0.
        tap(options, 0);
        body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"myAnswer\":\"A\"") && body.contains("\"iscorrect\":0"));

        assertEquals(View.GONE, card.findViewById(R.id.ll_thinking).getVisibility());
        // Revealing shows the analysis from the question's "analysis" field.
        click(card, R.id.tv_answer_card_resolve);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_answer_show).getVisibility());
        assertEquals("选乙", text(card, R.id.tv_answer_card_analysis));
        // After the reveal, taps are ignored: nothing is sent within 300 ms and the answer stays
        // A.
        tap(options, 2);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals("A", text(card, R.id.tv_answer_card_wrong));
        // UnityAdapter once revealed: the wrong choice, the correct option, an untouched one.
        assertEquals(R.mipmap.card_wrong, background(options, 0));
        assertEquals(R.mipmap.card_right, background(options, 1));
        assertEquals(R.mipmap.card_noanswer, background(options, 2));
    }

    @Test
    public void multiCardSortsAndHandingInSwitchesToEvaluation() throws Exception {
        DayAnswerCardActivity activity = Robolectric.setupActivity(DayAnswerCardActivity.class);
        RecordedRequest list = server.takeRequest(5, TimeUnit.SECONDS);
        // The daily list path, with the course name percent-encoded as UTF-8.
        assertEquals("/api/bankDaily/list?courseTypeSubclassName=%E6%8A%A4%E5%A3%AB", list.getPath());
        // The first page is q1, a single-choice ACardFragment. Waiting for it makes sure the list
        // has loaded before paging.
        card(activity, ACardFragment.class);
        activity.pager.setCurrentItem(1);
        // q2 is multiple choice, so its page is a BCardFragment.
        View card = card(activity, BCardFragment.class);
        ListView options = card.findViewById(R.id.rv_question_option);
        // Taps C and then A. Each tap saves, and the second save holds both letters sorted as AC,
        // which equals correct, so iscorrect is 1.
        tap(options, 2);
        server.takeRequest(5, TimeUnit.SECONDS);
        tap(options, 0);
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"myAnswer\":\"AC\"") && body.contains("\"iscorrect\":1"));
        assertEquals("AC", text(card, R.id.tv_answer_card_wrong));
        // A multiple-choice card does not open the analysis even when the answer is correct.
        assertEquals(View.GONE, card.findViewById(R.id.ll_answer_show).getVisibility());

        // Handing in sends the counts: totalbank 2 questions and truebank 1 right, that being q2
        // by AC, since q1 was never answered here.
        activity.findViewById(R.id.tv_card_submit).performClick();
        RecordedRequest submit = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/QuestionBankUserFinish/submit", submit.getRequestUrl().encodedPath());
        assertEquals("u1", submit.getRequestUrl().queryParameter("userId"));
        assertEquals("2", submit.getRequestUrl().queryParameter("totalbank"));
        assertEquals("1", submit.getRequestUrl().queryParameter("truebank"));
        assertEquals("护士", submit.getRequestUrl().queryParameter("subId"));
        // isEva turns true once the submit answer has been handled. After that the toast gives the
        // counts, the submit button hides and every card shows ll_thinking.
        TestUtil.waitFor(activity::isEva);
        assertEquals("交卷成功，答对1题，共2题", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_card_submit).getVisibility());
        for (Class<? extends Fragment> type : new Class[]{ACardFragment.class, BCardFragment.class}) {
            View evaluated = card(activity, type);
            assertEquals(View.VISIBLE, evaluated.findViewById(R.id.ll_thinking).getVisibility());
        }
        // Evaluation mode keeps the answer AC and ignores taps, so no save is sent.
        card = card(activity, BCardFragment.class);
        assertEquals("AC", text(card, R.id.tv_answer_card_wrong));
        options = card.findViewById(R.id.rv_question_option);
        tap(options, 1);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void cardsTwoPagesAwayKeepTheirAnswerAndReveal() throws Exception {
        VAnswerCardActivity activity = Robolectric.setupActivity(VAnswerCardActivity.class);
        server.takeRequest(5, TimeUnit.SECONDS);
        // Reveals the analysis on page 0 before leaving it.
        click(card(activity, ACardFragment.class), R.id.tv_answer_card_resolve);
        // Jumps two pages without smooth scrolling. With the pager this far off, page 0 lies
        // outside the pages kept on each side, so its view may be rebuilt when the test comes
        // back.
        activity.pager.setCurrentItem(2, false);
        ListView options = page(activity, 2).findViewById(R.id.rv_question_option);
        // Taps A and C on q4, whose correct answer is AB. Both saves are drained so that the next
        // takeRequest is the later tap.
        tap(options, 0);
        tap(options, 2);
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);

        activity.pager.setCurrentItem(0, false);
        // The reveal made before leaving still shows on page 0.
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.ll_answer_show).getVisibility());
        activity.pager.setCurrentItem(2, false);
        // Adding B after coming back builds on the kept A and C, so the save holds ABC for q4.
        tap(page(activity, 2).findViewById(R.id.rv_question_option), 1);
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"myAnswer\":\"ABC\"") && body.contains("\"bankId\":\"q4\""));
        assertEquals("ABC", text(page(activity, 2), R.id.tv_answer_card_wrong));
    }

    @Test
    public void multiCardOpenedWithAStoredAnswerAddsTheNextTapToIt() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Takes q2 (index 1, AC correct) straight from the JSON and hosts its BCardFragment alone
        // in a plain FragmentActivity.
        VExamModel.DataBean bean = new Gson().fromJson(QUESTIONS, VExamModel.class).getData().get(1);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BCardFragment.newInstance(bean, "章节", "护士", "护士", "u1", "0")).commitNow();
        View card = card(activity, BCardFragment.class);
        // On opening, the card fetches its stored answer, and the server returns A for it.
        TestUtil.waitFor(() -> text(card, R.id.tv_answer_card_wrong).equals("A"));
        // Drains that lookup so that the next takeRequest is the save.
        server.takeRequest(5, TimeUnit.SECONDS);
        // Tapping C adds to the stored A, giving AC, which equals correct.
        tap(card.findViewById(R.id.rv_question_option), 2);
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"myAnswer\":\"AC\"") && body.contains("\"iscorrect\":1"));
    }

    /** The view of the card on this page. */
    private static View page(BaseCardActivity activity, int position) {
        // Casts the pager's adapter and returns the view of the fragment that getItem gives for
        // the position. The tests rely on that being the fragment the pager shows.
        return ((FragmentPagerAdapter) activity.pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void reviewCardFetchesEarlierAnswerAndMarksWrongAndRight() throws Exception {
        VWrongCardActivity activity = Robolectric.setupActivity(VWrongCardActivity.class);
        RecordedRequest list = server.takeRequest(5, TimeUnit.SECONDS);
        // The list of wrong questions, with userId, the encoded course name and types=2.
        assertEquals("/api/QuestionBankUserFinish/listbank?userId=u1&courseTypeSubclassName=%E6%8A%A4%E5%A3%AB&types=2", list.getPath());
        View card = card(activity, AaCardFragment.class);
        // Opening the card fetches the earlier answer for q3.
        RecordedRequest earlier = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/QuestionBankUserFinish/list/userfinish", earlier.getRequestUrl().encodedPath());
        assertEquals("q3", earlier.getRequestUrl().queryParameter("bankId"));
        assertEquals("u1", earlier.getRequestUrl().queryParameter("userId"));
        TestUtil.waitFor(() -> text(card, R.id.tv_answer_card_wrong).equals("A"));
        // A review card starts revealed, and its host hides the submit button.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_answer_show).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_card_submit).getVisibility());
        ListView options = card.findViewById(R.id.rv_question_option);
        // The earlier A is wrong, B was never touched, and C is correct.
        assertEquals(R.mipmap.card_wrong, background(options, 0));
        assertEquals(R.mipmap.card_noanswer, background(options, 1));
        assertEquals(R.mipmap.card_right, background(options, 2));
        click(card, R.id.tv_answer_card_gone);
        assertEquals(View.GONE, card.findViewById(R.id.ll_thinking).getVisibility());
    }

    @Test
    public void unitAdaptersMarkOptions() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MyListView list = new MyListView(activity, null);
        // A unit with C correct, A selected through selectId, and B as myAnswer.
        VExamModel.DataBean.UnitListBean unit = new Gson().fromJson("{\"correct\":\"C\",\"selectId\":\"A\",\"myAnswer\":\"B\",\"unitAnswer\":" + OPTIONS + "}",
                VExamModel.DataBean.UnitListBean.class);
        CUnityAdapter answering = new CUnityAdapter(activity, unit, list);
        list.setAdapter(answering);
        // While answering, the selected A is marked card_wjx and the other rows card_noanswer.
        assertEquals(R.mipmap.card_wjx, background(list, 0));
        assertEquals(R.mipmap.card_noanswer, background(list, 1));
        // setMap(true) switches the adapter to revealed: the selected A becomes wrong, B stays
        // unmarked and C becomes right.
        answering.setMap(true);
        assertEquals(R.mipmap.card_wrong, background(list, 0));
        assertEquals(R.mipmap.card_noanswer, background(list, 1));
        assertEquals(R.mipmap.card_right, background(list, 2));

        // The unit's state: a later row does not undo what an earlier one found, whether an
        // option is checked while answering (1) or a wrong one was chosen (2).
        VExamModel.DataBean.UnitListBean wrong = new Gson().fromJson("{\"correct\":\"B\",\"selectId\":\"A\",\"unitAnswer\":" + OPTIONS + "}",
                VExamModel.DataBean.UnitListBean.class);
        CUnityAdapter states = new CUnityAdapter(activity, wrong, list);
        list.setAdapter(states);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setItemChecked(1, true);
        // background is called only for its getView side effect, because drawing a row is what
        // updates the unit's state.
        for (int i = 0; i < 3; i++) background(list, i);
        assertEquals(1, wrong.getCorrectState());
        states.setMap(true);
        for (int i = 0; i < 3; i++) background(list, i);
        assertEquals(2, wrong.getCorrectState());

        // CUnityAdapterOne marks by myAnswer B instead of selectId A: A is unmarked, B wrong and C
        // right.
        list.setAdapter(new CUnityAdapterOne(activity, unit, list));
        assertEquals(R.mipmap.card_noanswer, background(list, 0));
        assertEquals(R.mipmap.card_wrong, background(list, 1));
        assertEquals(R.mipmap.card_right, background(list, 2));
    }

    /** The view of the host's card of this type, once the questions have come. */
    private static View card(FragmentActivity activity, Class<?> type) {
        // Polls until the card exists, since cards are added only after the list request answers.
        TestUtil.waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static View find(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment that has a view counts, and the first match in the manager's
            // list wins.
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                return f.getView();
            }
        }
        return null;
    }

    private static void tap(ListView list, int position) {
        // Builds a fresh row view for the position and passes it, with the position as the id, to
        // the list's item click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** ButterKnife takes further clicks only once the main looper has run after this one. */
    private static void click(View card, int id) {
        card.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The resource drawn behind an option's letter, 0 for none. */
    private static int background(ListView list, int position) {
        // Builds a fresh row with getView instead of reading a shown child, so the result follows
        // the adapter's current state. getCreatedFromResId gives the resource the drawable was
        // loaded from.
        View row = ((BaseAdapter) list.getAdapter()).getView(position, null, list);
        View letter = row.findViewById(R.id.ctv_name);
        return letter.getBackground() == null ? 0 : shadowOf(letter.getBackground()).getCreatedFromResId();
    }
}
