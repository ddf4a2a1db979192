/*
 * Robolectric tests for the doctor-circle tab and its sub-pages: nearby places, news, and the
 * question circle, plus the circle search adapter. setUp installs a Dispatcher that answers each
 * request by path prefix and records every path, then starts the app at a fixed location and opens
 * the doctor tab. Tests reach a sub-page's list through page(), which walks the host's fragments
 * and then the circle fragment's child fragments. Because the dispatcher answers any number of
 * requests in any order, tests check sent requests through the recorded paths, not through
 * takeRequest.
 */
package com.jaltedor.haoxue.v2;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.TestUtil;
import com.jaltedor.haoxue.model.DrSearchModel;
import com.jaltedor.haoxue.ui.activity.WebUrlActivity;
import com.jaltedor.haoxue.utils.SpUtils;
import com.jaltedor.haoxue.v2.drsearch.MyDrCircleSearchAdapter;
import com.jaltedor.haoxue.v2.fragment.circle.DrCircleHomeFragment;
import com.jaltedor.haoxue.v2.fragment.circle.NewsFragment;
import com.jaltedor.haoxue.v3.activity.NearByDesActivity;
import com.jaltedor.haoxue.v3.fragment.NearByFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.jaltedor.haoxue.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrCircleTest {

    private MockWebServer server;
    /**
     * Written from the server's thread and read from the test thread, hence a copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        // Unknown paths get status "1" with a message, so any page without a route sees an error
        // response; the routes below use startsWith, so query strings do not matter.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                String body = "{\"status\":\"1\",\"message\":\"暂无数据\"}";
                if (path.startsWith("/api/doctors/deletepatient")) {
                    body = "{\"status\":\"0\"}";
                } else if (path.startsWith("/api/news/newLists")) {
                    body = "{\"status\":\"0\",\"data\":[{\"id\":\"n7\",\"title\":\"春季养生\",\"typename\":\"健康\"}]}";
                } else if (path.startsWith("/api/news/single")) {
                    body = "{\"status\":\"0\",\"data\":{\"title\":\"春季养生\",\"content\":\"<p>多喝水</p>\"}}";
                } else if (path.startsWith("/api/news/topic")) {
                    body = "{\"status\":\"0\",\"data\":[{\"title\":\"失眠\"}]}";
                } else if (path.startsWith("/api/doctors/listpatient")) {
                    // Two posts, one by u1 (the logged-in user) and one by u2, so delete
                    // visibility can be checked per owner.
                    body = "{\"status\":\"0\",\"data\":[{\"id\":\"p1\",\"title\":\"我的提问\",\"content\":\"头痛\",\"userId\":\"u1\"},"
                            + "{\"id\":\"p2\",\"title\":\"别人的提问\",\"content\":\"咳嗽\",\"userId\":\"u2\"}]}";
                }
                return new MockResponse().setBody(body);
            }
        });
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_id", "u1");
        // Starts the app at latitude 39.9, longitude 116.4; the nearby distances asserted below
        // are measured from this point.
        host = TestUtil.startAt(39.9, 116.4);
        // Switches to the doctor-circle tab so its fragment and child pages exist before any test
        // runs.
        host.findViewById(R.id.rb_home_dr).performClick();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Finds the DrCircleFragment (the last one, if several) among the host's fragments, then the
     * child fragment of the given type, and returns that page's rv_circle_list. It throws
     * AssertionError if no child page of that type exists.
     */
    private RecyclerView page(Class<? extends Fragment> type) {
        Fragment circle = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrCircleFragment) {
                circle = f;
            }
        }
        for (Fragment f : circle.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_circle_list);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void nearbyListsPlacesInRadiusNearestFirstAndOpensOne() {
        ViewGroup tabs = host.findViewById(R.id.st_dr_circle);
        assertEquals("附近", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("圈子", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Nearby rows are ordered by distance, so the 111 m place comes before the 334 m one.
        RecyclerView list = page(NearByFragment.class);
        TestUtil.waitFor(() -> list.getChildCount() == 2);
        assertEquals("社区诊所", text(list.getChildAt(0), R.id.tv_nearby_title));
        assertEquals("111米", text(list.getChildAt(0), R.id.tv_nearby_distance));
        View second = list.getChildAt(1);
        assertEquals("334米", text(second, R.id.tv_nearby_distance));
        assertEquals("店铺类型：医疗保健服务", text(second, R.id.tv_nearby_type));
        assertEquals("地址：南路3号", text(second, R.id.tv_nearby_address));

        // The detail screen repeats the distance, with a prefix, and uses the place's name as its
        // title.
        second.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        NearByDesActivity des = Robolectric.buildActivity(NearByDesActivity.class, next).setup().get();
        assertEquals("人民医院", ((TextView) des.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("距离：334米", ((TextView) des.findViewById(R.id.tv_nearby_distance)).getText().toString());
    }

    @Test
    public void newsListsItemsAndOpensOneInWebScreen() {
        RecyclerView list = page(NewsFragment.class);
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        assertEquals("春季养生", text(list.getChildAt(0), R.id.tv_artical_name_item));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.wv_web);
        // The article body arrives with the detail request, so the test waits until the WebView
        // has been given HTML data.
        TestUtil.waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>多喝水</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertEquals("春季养生", ((TextView) web.findViewById(R.id.tv_title_name)).getText().toString());
        // The detail is fetched by the news id from the tapped row together with the user's id.
        assertTrue(paths.contains("/api/news/single?id=n7&userId=u1"));

        // With type "1" and a url extra the screen loads that URL directly, with no detail
        // request.
        Intent page = new Intent(host, WebUrlActivity.class).putExtra("type", "1").putExtra("url", "http://localhost/ad.html");
        WebView byUrl = Robolectric.buildActivity(WebUrlActivity.class, page).setup().get().findViewById(R.id.wv_web);
        assertEquals("http://localhost/ad.html", shadowOf(byUrl).getLastLoadedUrl());
    }

    @Test
    public void circleListsPostsAndDeletesOwn() {
        RecyclerView list = page(DrCircleHomeFragment.class);
        // The topic list sits two levels above the post list, in the page's own layout.
        ViewGroup topics = ((View) list.getParent().getParent()).findViewById(R.id.lv_circle_topic);
        // Posts and topics come from separate requests, so both must have arrived.
        TestUtil.waitFor(() -> list.getChildCount() == 2 && topics.getChildCount() > 0);
        assertEquals("#失眠", ((TextView) topics.getChildAt(0)).getText().toString());
        View other = list.getChildAt(1).findViewById(R.id.tv_post_delete);
        // Only u1's own post shows the delete action; the post by u2 hides it.
        assertEquals(View.GONE, other.getVisibility());

        list.getChildAt(0).findViewById(R.id.tv_post_delete).performClick();
        // The list shrinks only after the delete request answers with status "0".
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        assertEquals("别人的提问", text(list.getChildAt(0), R.id.tv_post_title));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete request names the user and the post id p1.
        assertTrue(paths.contains("/api/doctors/deletepatient?userId=u1&id=p1"));
    }

    @Test
    public void searchAdapterShowsOnlyNonEmptySections() {
        DrSearchModel.DataBean bean = new Gson().fromJson("{\"newsList\":[],\"jobList\":[{\"title\":\"招聘护士\",\"content\":\"三甲医院\"}],"
                + "\"paList\":[{\"title\":\"头痛怎么办\",\"content\":\"两天了\"}]}", DrSearchModel.DataBean.class);
        MyDrCircleSearchAdapter adapter = new MyDrCircleSearchAdapter();
        adapter.setData(bean);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        TestUtil.waitFor(() -> list.getChildCount() == 2);
        // Position 0 is the job section, and it reports view type 1.
        assertEquals(1, adapter.getItemViewType(0));
        // Each section row holds its own nested list, whose first child is the first item of that
        // section.
        RecyclerView jobs = list.getChildAt(0).findViewById(R.id.rv_circle_search);
        RecyclerView asks = list.getChildAt(1).findViewById(R.id.rv_circle_search);
        assertEquals("招聘护士", text(jobs.getChildAt(0), R.id.tv_post_title));
        assertEquals("两天了", text(asks.getChildAt(0), R.id.tv_post_content));
    }
}
