/*
 * Declares the HTTP endpoints of one backend as Retrofit methods, each returning an RxJava 2
 * Observable that emits the parsed reply. A working client comes from a Retrofit instance built on
 * API_SERVER_URL, with a converter for the model and bean types and an RxJava 2 call adapter;
 * callers then subscribe to the returned Observable. Requests carry data in three ways: @Body
 * objects serialized by the converter, @Query or @QueryMap values appended to the URL, and
 * multipart parts for uploads. Several methods share one path and differ only in parameter or
 * result types, so the method chosen fixes what is sent and how the reply is parsed.
 */
package com.jaltedor.haoxue.http;

import com.jaltedor.haoxue.model.ActivityModel;
import com.jaltedor.haoxue.model.AddressModel;
import com.jaltedor.haoxue.model.AnswerDesModel;
import com.jaltedor.haoxue.model.AnswerModel;
import com.jaltedor.haoxue.model.ApplyJobModel;
import com.jaltedor.haoxue.model.BKDModel;
import com.jaltedor.haoxue.model.CalendarModel;
import com.jaltedor.haoxue.model.CanUpdateModel;
import com.jaltedor.haoxue.model.CartModel;
import com.jaltedor.haoxue.model.CategoryListModel;
import com.jaltedor.haoxue.model.CityModel;
import com.jaltedor.haoxue.model.CmShopListModel;
import com.jaltedor.haoxue.model.CodeModel;
import com.jaltedor.haoxue.model.CollectCategoryListModel;
import com.jaltedor.haoxue.model.CollectModel;
import com.jaltedor.haoxue.model.CourseChapterAllListModel;
import com.jaltedor.haoxue.model.CourseChapterListModel;
import com.jaltedor.haoxue.model.CourseClassModel;
import com.jaltedor.haoxue.model.CourseListModel;
import com.jaltedor.haoxue.model.CourseSubModel;
import com.jaltedor.haoxue.model.CoursesType;
import com.jaltedor.haoxue.model.DistrictModel;
import com.jaltedor.haoxue.model.DoctorOfficeModel;
import com.jaltedor.haoxue.model.DorDesModel;
import com.jaltedor.haoxue.model.DorHomeModel;
import com.jaltedor.haoxue.model.DorListModel;
import com.jaltedor.haoxue.model.DrCircleModel;
import com.jaltedor.haoxue.model.DrSearchAllModel;
import com.jaltedor.haoxue.model.DrSearchModel;
import com.jaltedor.haoxue.model.DrTagModel;
import com.jaltedor.haoxue.model.DrugListModel;
import com.jaltedor.haoxue.model.ExamModel;
import com.jaltedor.haoxue.model.FreeCourseModel;
import com.jaltedor.haoxue.model.FreeCoursePlayModel;
import com.jaltedor.haoxue.model.GoodsDesModel;
import com.jaltedor.haoxue.model.GoodsListModel;
import com.jaltedor.haoxue.model.HistoryModel;
import com.jaltedor.haoxue.model.HomeModel;
import com.jaltedor.haoxue.model.ImageModel;
import com.jaltedor.haoxue.model.IssureDesModel;
import com.jaltedor.haoxue.model.JobListModel;
import com.jaltedor.haoxue.model.LiveModel;
import com.jaltedor.haoxue.model.LoginModel;
import com.jaltedor.haoxue.model.MallModel;
import com.jaltedor.haoxue.model.MsgListModel;
import com.jaltedor.haoxue.model.MsgModel;
import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.model.NewDesModel;
import com.jaltedor.haoxue.model.NewsMoreModel;
import com.jaltedor.haoxue.model.OrderCountModel;
import com.jaltedor.haoxue.model.OrderDesModel;
import com.jaltedor.haoxue.model.OrderModel;
import com.jaltedor.haoxue.model.PayModel;
import com.jaltedor.haoxue.model.ProblemModel;
import com.jaltedor.haoxue.model.ProvinceModel;
import com.jaltedor.haoxue.model.PublishJobModel;
import com.jaltedor.haoxue.model.QBReportModel;
import com.jaltedor.haoxue.model.QuestionCateModel;
import com.jaltedor.haoxue.model.QuestionUnityModel;
import com.jaltedor.haoxue.model.RegisterModel;
import com.jaltedor.haoxue.model.ReplyModel;
import com.jaltedor.haoxue.model.SeactionModel;
import com.jaltedor.haoxue.model.SearchResultModel;
import com.jaltedor.haoxue.model.ServerRecommendModel;
import com.jaltedor.haoxue.model.ServiceDesModel;
import com.jaltedor.haoxue.model.ServiceGoodsModel;
import com.jaltedor.haoxue.model.ServiceProductModel;
import com.jaltedor.haoxue.model.ShopGoodsStateModel;
import com.jaltedor.haoxue.model.ShopInfoModel;
import com.jaltedor.haoxue.model.ShortVideoCommentModel;
import com.jaltedor.haoxue.model.SubCategoryListModel;
import com.jaltedor.haoxue.model.SubCollectCategoryListModel;
import com.jaltedor.haoxue.model.SubDrugTypeModel;
import com.jaltedor.haoxue.model.SwitchProModel;
import com.jaltedor.haoxue.model.ThreeCourseModel;
import com.jaltedor.haoxue.model.TopicSqureModel;
import com.jaltedor.haoxue.model.UploadImgModel;
import com.jaltedor.haoxue.model.UploadImgMoreModel;
import com.jaltedor.haoxue.model.UserBookModel;
import com.jaltedor.haoxue.model.UserFinishModel;
import com.jaltedor.haoxue.model.UserInfoModel;
import com.jaltedor.haoxue.model.VideoListModel;
import com.jaltedor.haoxue.model.VideoSeeModel;
import com.jaltedor.haoxue.model.WithDrawModel;
import com.jaltedor.haoxue.model.bean.AddCarrtBean;
import com.jaltedor.haoxue.model.bean.ApplyRefundBean;
import com.jaltedor.haoxue.model.bean.CartPayBean;
import com.jaltedor.haoxue.model.bean.ChangePwBean;
import com.jaltedor.haoxue.model.bean.CloseWzBean;
import com.jaltedor.haoxue.model.bean.CollectBean;
import com.jaltedor.haoxue.model.bean.CollegeBean;
import com.jaltedor.haoxue.model.bean.CourseListBean;
import com.jaltedor.haoxue.model.bean.DrCheckBean;
import com.jaltedor.haoxue.model.bean.EvaluateDrBean;
import com.jaltedor.haoxue.model.bean.ExamQuestion;
import com.jaltedor.haoxue.model.bean.LoginBean;
import com.jaltedor.haoxue.model.bean.OrderItemBean;
import com.jaltedor.haoxue.model.bean.PatientQuesBean;
import com.jaltedor.haoxue.model.bean.PublishExperBean;
import com.jaltedor.haoxue.model.bean.QBFinishSingleBean;
import com.jaltedor.haoxue.model.bean.RegisterBean;
import com.jaltedor.haoxue.model.bean.ReplyContentBean;
import com.jaltedor.haoxue.model.bean.SaveAddressBean;
import com.jaltedor.haoxue.model.bean.ServerCommentBean;
import com.jaltedor.haoxue.model.bean.ShopTypeBean;
import com.jaltedor.haoxue.model.bean.UpdateServiceBean;
import com.jaltedor.haoxue.model.bean.UpdateShopBean;
import com.jaltedor.haoxue.model.bean.UploadGoodsBean;
import com.jaltedor.haoxue.model.bean.UserInfoBean;
import com.jaltedor.haoxue.model.bean.UserLikeBean;
import com.jaltedor.haoxue.model.bean.VReplyAddBean;
import com.jaltedor.haoxue.model.bean.VideoCommentBean;
import com.jaltedor.haoxue.model.bean.ZanBean;
import com.jaltedor.haoxue.model.bean.withDrawSaveBean;
import com.jaltedor.haoxue.qb.model.VExamModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds no state of its own. Retrofit's create builds a proxy whose calls follow these
 * annotations, so every method needs exactly one HTTP method annotation and every parameter needs
 * a Retrofit parameter annotation, or Retrofit rejects the method.
 */
public interface ApiStores {

    /**
     * Interface fields are implicitly public static final. The trailing slash matters: Retrofit
     * requires a base URL ending in '/', and each path below has no leading slash, so it is
     * resolved relative to the base path instead of replacing it.
     */
    String API_SERVER_URL = "https://server.example/";

    @POST("api/user/login")
    Observable<LoginModel> userLogin(@Body LoginBean login);

    @GET("api/sms/sendmobile")
    Observable<CodeModel> getMobilecode(@QueryMap Map<String, String> params);

    /**
     * Observable<String> yields the reply body as plain text. That needs a converter able to
     * produce String, and Retrofit uses the first registered converter that accepts the type, so a
     * scalars converter must come before a JSON converter that would also claim String.
     */
    @GET("api/user/existMobile")
    Observable<String> userExits(@QueryMap Map<String, String> params);

    @POST("api/user/save")
    Observable<RegisterModel> registerUser(@Body RegisterBean register);

    /**
     * Three methods post to this same path. The method chosen fixes the body: a full UserInfoBean
     * here, a ChangePwBean in updatePw, or a caller-built RequestBody in updateUser.
     */
    @POST("api/user/update")
    Observable<CodeModel> updateUserInfo(@Body UserInfoBean user);

    /**
     * Only the fields of ChangePwBean are serialized, through the same converter as
     * updateUserInfo, and the reply is read as the same CodeModel.
     */
    @POST("api/user/update")
    Observable<CodeModel> updatePw(@Body ChangePwBean changePw);

    /**
     * A raw RequestBody bypasses the converter, so the caller supplies both the bytes and the
     * content type, and the reply comes back as unparsed text rather than a model.
     */
    @POST("api/user/update")
    Observable<String> updateUser(@Body RequestBody user);

    @GET("api/user/single")
    Observable<UserInfoModel> getUserInfo(@Query("userId") String userId);

    @POST("api/QuestionBankUserFinish/saveupdate")
    Observable<CodeModel> updateQb(@Body QBFinishSingleBean qb);

    @Multipart
    @POST("api/upload/single")
    Observable<UploadImgModel> uploadImg(@Part MultipartBody.Part pic);

    /**
     * Each list element becomes one part, in list order. An empty list leaves the multipart body
     * with no parts, which OkHttp refuses to build.
     */
    @Multipart
    @POST("api/upload/multi")
    Observable<UploadImgMoreModel> uploadMoreImg(@Part List<MultipartBody.Part> pic);

    @GET("api/questionCategory/select")
    Observable<QuestionCateModel> examRoot(@QueryMap Map<String, String> params);

    /**
     * The Java parameter named examId is sent under the key categoryId. Query keys come from the
     * annotations, not from the parameter names.
     */
    @GET("api/questionsubcategory/select")
    Observable<QuestionUnityModel> examId(@Query("categoryId") String examId, @Query("userId") String userId);

    /**
     * This path is shared with examData below. This variant also sends userId and parses
     * VExamModel, while examData sends only subId and parses ExamModel.
     */
    @GET("api/questionbank/select")
    Observable<VExamModel> vexamData(@Query("subId") String bankId, @Query("userId") String userId);

    @GET("api/QuestionBankUserFinish/singlerank")
    Observable<QBReportModel> singlerrank(@Query("userId") String userId);

    /**
     * With no arguments the URL is fixed. With Retrofit's RxJava adapter nothing is sent until
     * subscription, and each new subscription issues a new request.
     */
    @GET("api/index/select")//主页
    Observable<HomeModel> loadHomePagerData();

    @GET("api/employee/getImage")//获取图片
    Observable<ImageModel> GetImg(@Query("status") String status, @Query("companyId") String companyId);

    @GET("api/index/serve")//中医推荐
    Observable<ServerRecommendModel> loadChineseRecommend(@Query("address") String address);

    /**
     * The int status is written as decimal text, so status 2 gives status=2 in the query. Because
     * it is a primitive it is always present, unlike the String parameters, which drop out when
     * null.
     */
    @GET("api/index/class")//中医学院推荐
    Observable<CollegeBean> loadCollege(@Query("typeName") String typeName, @Query("address") String address, @Query("userId") String userId, @Query("status") int status, @Query("companyId") String companyId);

    @GET("api/index/drug")//中药资讯
    Observable<MallModel> getMallData();

    /**
     * Posts a CourseListBean body rather than query parameters. freeList posts the same bean type
     * to a different path and parses a different model.
     */
    @POST("api/courseclass/list")//课程列表
    Observable<CourseListModel> courseList(@Body CourseListBean course);

    @POST("api/courseclass/nofreelist")//课程列表0元
    Observable<FreeCourseModel> freeList(@Body CourseListBean course);

    /**
     * Only companyId is sent. courseSubList narrows further by a courseTypeId alongside the same
     * companyId.
     */
    @GET("api/course/courseTypeList")//课程列表类型
    Observable<CoursesType> courseType(@Query("companyId") String companyId);

    @GET("api/course/courseTypeSubclassList")//课程列表子类型
    Observable<CourseSubModel> courseSubList(@Query("courseTypeId") String courseTypeId, @Query("companyId") String companyId);

    @GET("api/courseclass/single")//课程详情
    Observable<CourseClassModel> classCourse(@Query("classId") String classId, @Query("userId") String userId, @Query("address") String address);

    @GET("api/course/selectThree")//切入三方课程
    Observable<ThreeCourseModel> courseThree(@Query("courseTypeSubclassId") String courseTypeSubclassId);

    @GET("api/course/lineShow")//直播
    Observable<LiveModel> liveData(@QueryMap Map<String, String> params);

    /**
     * The argument named id is sent under the key lineShowId.
     */
    @GET("api/course/acquire")//预约直播
    Observable<SwitchProModel> appointLive(@Query("userId") String userId, @Query("lineShowId") String id);

    @GET("api/calendar/list")//日历列表
    Observable<CalendarModel> calendar(@Query("courseTypeSubclassName") String courseTypeSubclassName);

    /**
     * Shares VExamModel as its reply type with vexamData, zexamData and the wrong-question
     * lookups, so one model class parses several question endpoints.
     */
    @GET("api/bankDaily/list")//每日一练
    Observable<VExamModel> getDayPra(@Query("courseTypeSubclassName") String courseTypeSubclassName);

    /**
     * Six query parameters. page is a primitive and is always sent, while any null String is
     * omitted, so the URL carries only the filters actually given.
     */
    @GET("api/knowledgeVideo/list")//知识点视频列表
    Observable<BKDModel> bkdList(@Query("userId") String userId, @Query("address") String address, @Query("courseTypeSubclassName") String courseTypeSubclassName, @Query("page") int page, @Query("miniSubclassName") String miniSubclassName, @Query("companyId") String companyId);

    @GET("api/wx/web/auth/base")//微信绑定
    Observable<CodeModel> WxBind(@Query("userId") String userId, @Query("code") String code);

    @GET("api/userbinding/exist")//微信是否绑定
    Observable<CodeModel> wxExit(@Query("userId") String userId);

    @GET("api/userbinding/weixin")//是否绑定
    Observable<String> bingwx(@Query("userId") String userId);

    /**
     * These four calls take open parameter maps, so the keys each one needs are set by the callers
     * and are not checked here.
     */
    @GET("api/QuestionBankUserFinish/subcategory/list")//二级分类
    Observable<SubCategoryListModel> getSubCategory(@QueryMap Map<String, String> params);

    @GET("api/QuestionBankUserFinish/category/list")//一级分类
    Observable<CategoryListModel> getCategory(@QueryMap Map<String, String> params);

    @GET("api/QuestionBankUserFinish/userlike/category")//一级收藏
    Observable<CollectCategoryListModel> getCollectCategory(@QueryMap Map<String, String> params);

    @GET("api/QuestionBankUserFinish/userlike/subcategory")//二级收藏
    Observable<SubCollectCategoryListModel> getSubCollectCategory(@QueryMap Map<String, String> params);

    @GET("api/questionbank/list")//先查
    Observable<VExamModel> zexamData(@Query("companyId") String companyId, @Query("courseTypeSubclassName") String courseTypeSubclassName);

    @GET("api/questionbank/select")//查询小题库题目
    Observable<ExamModel> examData(@Query("subId") String subId);

    /**
     * Shares listbank with WrongQuestion. Here types is an int and the filter is categorySubId,
     * while WrongQuestion filters by courseTypeSubclassName and passes types as a String. Both
     * reach the URL as text, so 1 and "1" yield the same types=1.
     */
    @GET("api/QuestionBankUserFinish/listbank")//查询收藏或者做错的题
    Observable<VExamModel> wrongBankData(@Query("userId") String userId, @Query("categorySubId") String categorySubId, @Query("types") int types);

    /**
     * The argument named type is sent under the key courseTypeSubclassName, and types is sent
     * verbatim; null values are omitted.
     */
    @GET("api/QuestionBankUserFinish/listbank")//查询收藏或者做错的题
    Observable<VExamModel> WrongQuestion(@Query("userId") String userId, @Query("courseTypeSubclassName") String type, @Query("types") String types);

    /**
     * Submission uses GET, so every value travels in the URL query. All five are Strings, so
     * callers format the numbers themselves; for example, a totalTime of 90 is sent as
     * totalTime=90.
     */
    @GET("api/QuestionBankUserFinish/submit")//提交题库
    Observable<CodeModel> submitBook(@Query("userId") String userId,@Query("totalTime") String totalTime, @Query("totalbank") String totalbank, @Query("truebank") String truebank, @Query("subId") String subId);

    @GET("api/QuestionBankUserFinish/list/userfinish")//答题记录
    Observable<UserFinishModel> qbuserFinish(@QueryMap Map<String, String> params);

    @GET("api/QuestionBankUserFinish/newest")//最新答题记录
    Observable<ProblemModel> GetProblem(@Query("userId") String userId,@Query("courseTypeSubclassName") String courseTypeSubclassName);

    /**
     * The argument named ordersId is sent under the key ordersProductId.
     */
    @GET("api/ordersProduct/update")//修改订单
    Observable<CodeModel> updateOrder(@Query("ordersProductId") String ordersId, @Query("statusCode") String statusCode);

    @POST("api/ordersProduct/applyRefund")//申请退款
    Observable<CodeModel> applyRefund(@Body ApplyRefundBean applyRefund);

    @POST("api/usercomment/insert")//发布评价
    Observable<CodeModel> commentServer(@Body ServerCommentBean comment);

    /**
     * Reads back what SaveWatchTime stores. Both calls identify the user by token, not userId.
     */
    @GET("api/course/getWatchTime")//回到上次播放
    Observable<VideoSeeModel> GetWatchTime(@Query("token") String token);

    /**
     * watchTime and watchTimeAll are longs written as decimal text and can never be omitted. Their
     * unit is set by the caller, and the GetWatchTime reply is read back in whatever unit was
     * stored.
     */
    @GET("api/course/saveWatchTime")//回到上次播放
    Observable<CodeModel> SaveWatchTime(@Query("token") String token, @Query("sectionId") String sectionId, @Query("watchTime") long watchTime, @Query("watchTimeAll") long watchTimeAll, @Query("classId") String classId);

    @GET("api/orders/count")//订单数量
    Observable<OrderCountModel> orderCount(@QueryMap Map<String, String> params);

    /**
     * A state change sent through GET with a parameter map. Which order and status are affected
     * depends entirely on the entries the caller supplies.
     */
    @GET("api/orders/update")//修改订单
    Observable<CodeModel> orderUpdate(@QueryMap Map<String, String> params);

    @GET("api/orders/list")//订单列表
    Observable<OrderModel> orderList(@QueryMap Map<String, String> params);

    /**
     * The argument id is sent as-is; address is dropped from the URL when null.
     */
    @GET("api/courseclass/nofreesingle")//0元课程播放
    Observable<FreeCoursePlayModel> freePlayId(@Query("id") String id, @Query("address") String address);

    @GET("api/orders/single")//订单详情
    Observable<OrderDesModel> orderDes(@Query("ordersId") String id);

    /**
     * Both order-submission calls parse PayModel. submitpay posts one OrderItemBean, and cartPay
     * posts a CartPayBean.
     */
    @POST("api/orders/submitSingle")//单课程提交订单
    Observable<PayModel> submitpay(@Body OrderItemBean itemBean);

    @POST("api/orders/submit")//购物车提交订单
    Observable<PayModel> cartPay(@Body CartPayBean cartPayBean);

    /**
     * Both id and types are Strings, so either is left out of the URL when null.
     */
    @GET("api/QuestionBankUserFinish/deleteBank")//删除错题
    Observable<CodeModel> DeleteQuestion(@Query("id") String id, @Query("types") String types);

    @GET("api/user/single/userbook")
    Observable<UserBookModel> userBook(@Query("userId") String userId);

    /**
     * courseChapterAllList and courseChapterList send the same courseId and token to different
     * paths and parse different models.
     */
    @GET("api/course/courseChapterListAll")
    Observable<CourseChapterAllListModel> courseChapterAllList(@Query("courseId") String courseId, @Query("token") String token);

    @GET("api/course/courseChapterList")
    Observable<CourseChapterListModel> courseChapterList(@Query("courseId") String courseId, @Query("token") String token);

    @GET("api/activity/list")
    Observable<ActivityModel> activityList(@Query("page") int page);

    /**
     * Sections are fetched by courseChapterId, with the token again sent as a plain query value.
     */
    @GET("api/course/courseSectionList")
    Observable<SeactionModel> courseSectionList(@Query("courseChapterId") String courseChapterId, @Query("token") String token);

    /**
     * The int code is always sent as decimal text alongside companyId.
     */
    @GET("api/user/android/version")
    Observable<CanUpdateModel> canUpdate(@Query("code") int code, @Query("companyId") String companyId);

    /**
     * The Java parameter type is sent under the key types; page and types are ints and are always
     * present.
     */
    @GET("api/video/list")
    Observable<VideoListModel> videoList(@Query("userId") String userId, @Query("page") int page, @Query("types") int type, @Query("companyId") String companyId);

    @POST("api/video/save/comment")
    Observable<CodeModel> addcommentVideo(@Body VideoCommentBean videoCommentBean);

    /**
     * page is always sent; userId and vid drop out when null.
     */
    @GET("api/video/list/comment")
    Observable<ShortVideoCommentModel> svComment(@Query("page") int page, @Query("userId") String userId, @Query("vid") String vid);

    /**
     * Liking also goes through GET. likeNumber and types are ints, so both always appear, and the
     * argument named vid is sent as id.
     */
    @GET("api/video/update")
    Observable<CodeModel> zanShortVideoComment(@Query("userId") String userId, @Query("id") String vid, @Query("likeNumber") int like, @Query("types") int types);

    /**
     * The path string is URL-encoded by Retrofit as an ordinary query value, since the annotation
     * leaves encoded at its default of false.
     */
    @GET("api/video/update/firstimage")
    Observable<CodeModel> uploadShortImg(@Query("videoid") String vid, @Query("firstImage") String path);

    @GET("api/userbuycourse/select")//已购课程列表
    Observable<MyCourseModel> myCourse(@Query("userId") String userId, @Query("companyId") String companyId);

    /**
     * The argument named type is sent as courseTypeSubclassName. The reply reuses SwitchProModel,
     * the same model appointLive parses.
     */
    @GET("api/user/loginAgain")//切换考试类型
    Observable<SwitchProModel> switchCourseType(@Query("userId") String userId, @Query("courseTypeSubclassName") String type);

    /**
     * issolve and offices are Strings, so a null filter is simply omitted from the query.
     */
    @GET("api/doctorvisits/select")//对话列表
    Observable<DorHomeModel> dorHome(@Query("userId") String userId, @Query("issolve") String issolve,@Query("offices") String offices);

    @GET("api/doctors/list")//医生列表
    Observable<DorListModel> dorList(@QueryMap Map<String, String> options);

    @GET("api/doctors/single")//医生详情
    Observable<DorDesModel> drDes(@Query("id") String id, @Query("page") int page);

    /**
     * drPatientAnswer and listPatient share listpatient. One takes a free parameter map and parses
     * AnswerModel; the other fixes four parameters and parses DrCircleModel.
     */
    @GET("api/doctors/listpatient")//回答问题
    Observable<AnswerModel> drPatientAnswer(@QueryMap Map<String, String> options);

    @GET("api/doctorvisits/selectpatientlist")//所有问题
    Observable<DrSearchAllModel> drAllSearch(@QueryMap Map<String, String> options);

    /**
     * page is always sent; types is a String here, unlike the int types in listPatient.
     */
    @GET("api/search/circle")//搜索
    Observable<DrSearchModel> drcirclesearch(@Query("page") int page, @Query("searchName") String searchName, @Query("types") String types);

    @GET("api/doctors/office/list")
    Observable<DoctorOfficeModel> drOffice();

    @GET("api/doctors/reply/single")//医生回答问题
    Observable<AnswerDesModel> ansDes(@QueryMap Map<String, String> options);

    @POST("api/usercomment/insertdoctor")
    Observable<CodeModel> evaluateDr(@Body EvaluateDrBean evaluateDrBean);

    @GET("api/doctors/info/list")
    Observable<DrTagModel> drTag();

    /**
     * page and types are ints and always present; category drops out when null.
     */
    @GET("api/doctors/listpatient")//寻医
    Observable<DrCircleModel> listPatient(@Query("userId") String userId, @Query("page") int page, @Query("types") int types, @Query("category") String category);

    @GET("api/doctors/singlepatient")//患者问题详情
    Observable<IssureDesModel> issureDes(@Query("id") String id);

    @GET("api/doctors/reply/list")//回复列表
    Observable<ReplyModel> replyList(@Query("userId") String userId, @Query("patientId") String patientId, @Query("page") int page);

    /**
     * replyContent and vReplyAdd both post to save/reply, each with its own bean type.
     */
    @POST("api/doctors/save/reply")//添加详情
    Observable<CodeModel> replyContent(@Body ReplyContentBean content);

    @GET("api/doctors/reply/update")//点赞
    Observable<CodeModel> zanReply(@Query("id") String id, @Query("userId") String userId);

    /**
     * Four methods post to patient/saveUpdate: patientAskDr, zanAskReply, publishExper and
     * closeWz. On the wire they differ only in the body their bean type produces.
     */
    @POST("api/doctors/patient/saveUpdate")//寻问医生
    Observable<CodeModel> patientAskDr(@Body PatientQuesBean patientQuesBean);

    /**
     * The argument named problemId is sent under the key id.
     */
    @GET("api/doctors/deletepatient")//删除发布内容
    Observable<CodeModel> deletePublish(@Query("userId") String userId, @Query("id") String problemId);

    @POST("api/doctors/saveupdate")//登录验证身份
    Observable<CodeModel> checkDr(@Body DrCheckBean drCheckBean);

    @POST("api/doctors/patient/saveUpdate")//新增体会点赞
    Observable<CodeModel> zanAskReply(@Body ZanBean zanBean);

    @POST("api/doctors/patient/saveUpdate")//发布体会
    Observable<CodeModel> publishExper(@Body PublishExperBean experBean);

    @POST("api/doctors/patient/saveUpdate")//关闭问题
    Observable<CodeModel> closeWz(@Body CloseWzBean closeWzBean);

    @GET("api/news/topic")//话题广场
    Observable<TopicSqureModel> topicSquare(@Query("page") int page);

    @GET("api/news/single")//话题详情
    Observable<NewDesModel> newsDes(@Query("id") String id, @Query("userId") String userId);

    /**
     * page is always sent; typename, contentType and companyId are each omitted when null.
     */
    @GET("api/news/newLists")//新闻列表
    Observable<NewsMoreModel> newsList(@Query("page") int page, @Query("typename") String typename, @Query("contentType") String contentType, @Query("companyId") String companyId);

    /**
     * The argument named status is sent under the key payStatus.
     */
    @GET("api/withdraw/select")//提现
    Observable<WithDrawModel> withdrawList(@Query("userId") String userId, @Query("page") int page, @Query("payStatus") String status);

    @POST("api/withdraw/save")//提现
    Observable<CodeModel> withdrawAction(@Body withDrawSaveBean withDrawSaveBean);

    @GET("api/usermessage/listType")//消息
    Observable<MsgModel> msgHome(@Query("userId") String userId);

    /**
     * types is a String and page an int, so only types can drop out of the query.
     */
    @GET("api/usermessage/list")//消息
    Observable<MsgListModel> msgDes(@Query("userId") String userId, @Query("types") String types, @Query("page") int page);

    @POST("api/userfavorite/save")//加入收藏
    Observable<CodeModel> addCollect(@Body CollectBean collectBean);

    /**
     * Removal sends id, userId and productId; a null for any of them removes that key from the
     * URL.
     */
    @GET("api/userfavorite/delete")//删除收藏
    Observable<CodeModel> removeCollect(@Query("id") String id, @Query("userId") String userId, @Query("productId") String productId);

    @GET("api/userfavorite/select")//我的收藏
    Observable<CollectModel> myCollect(@QueryMap Map<String, String> options);

    @GET("api/search/products")//搜索
    Observable<SearchResultModel> searchResult(@Query("searchName") String searchName, @Query("status") String status, @Query("page") int page);

    @GET("api/usercoursehistory/select")//历史记录
    Observable<HistoryModel> getHistory(@Query("userId") String userId, @Query("page") int page);

    @GET("api/shopDrug/list")//商品列表
    Observable<GoodsListModel> getGoods(@QueryMap Map<String, String> options);

    /**
     * The argument named id is sent under the key drugId.
     */
    @GET("api/shopDrug/single")//商品详情
    Observable<GoodsDesModel> getGoodsDes(@Query("drugId") String id, @Query("userId") String userId);

    @GET("api/shopdrugcategory/list")//获取商品分类列表
    Observable<DrugListModel> getDrugList();

    @GET("api/shopdrugcategory/sublist")//获取商品分类子列表
    Observable<SubDrugTypeModel> getDrugChild(@Query("categoryId") String categoryId);

    @POST("api/shopdrugcart/save")//加入购物车
    Observable<CodeModel> addCart(@Body AddCarrtBean cartBean);

    /**
     * A cart entry is removed by id together with userId, both as query values.
     */
    @GET("api/shopdrugcart/delete")//删除购物车
    Observable<CodeModel> deleteCart(@Query("id") String id, @Query("userId") String userId);

    @GET("api/shopdrugcart/select")//购物车列表
    Observable<CartModel> getCart(@Query("userId") String userId, @Query("page") int page);

    /**
     * The three AddressPcd calls narrow by parameter: getProvince takes none, getCity filters by
     * provinceId, and getDistrict by cityId.
     */
    @GET("api/AddressPcd/selectprovince")//地址省份
    Observable<ProvinceModel> getProvince();

    @GET("api/AddressPcd/selectcity")//地址城市
    Observable<CityModel> getCity(@Query("provinceId") String provinceId);

    @GET("api/AddressPcd/selectdistrict")//地址县区
    Observable<DistrictModel> getDistrict(@Query("cityId") String cityId);

    /**
     * saveAddress and updateAddress post the same SaveAddressBean type to different paths, so one
     * bean class serves both creating and updating an address.
     */
    @POST("api/address/save")//保存地址
    Observable<CodeModel> saveAddress(@Body SaveAddressBean saveAddressBean);

    @GET("api/address/select")//地址列表
    Observable<AddressModel> userAddress(@Query("userId") String userId, @Query("page") int page);

    @GET("api/address/delete")//删除地址
    Observable<CodeModel> deleteAddress(@Query("id") String id);

    @POST("api/address/update")//修改地址
    Observable<CodeModel> updateAddress(@Body SaveAddressBean saveAddressBean);

    /**
     * Posts an ExamQuestion as the body and reads only a CodeModel back.
     */
    @POST("api/QuestionBankUserFinish/addupdate")//上传错题
    Observable<CodeModel> uploadQue(@Body ExamQuestion questionBean);

    @POST("api/QuestionBankUserFinish/saveCancle/userlike")//收藏
    Observable<CodeModel> userLike(@Body UserLikeBean userLikeBean);

    /**
     * A model class, PublishJobModel, is posted directly as the request body; applyJob does the
     * same with ApplyJobModel.
     */
    @POST("api/jobfair/insert")//发布招聘
    Observable<CodeModel> publishJob(@Body PublishJobModel publishJobModel);

    @POST("api/jobfair/insertapply")
    Observable<CodeModel> applyJob(@Body ApplyJobModel applyJobModel);

    @GET("api/jobfair/select")//招聘
    Observable<JobListModel> joblist(@QueryMap Map<String, String> options);

    @POST("api/doctors/save/reply")
    Observable<CodeModel> vReplyAdd(@Body VReplyAddBean vReplyAddBean);

    /**
     * Both values are Strings, so statusCode must already be formatted as the text to send.
     */
    @GET("api/ordersProduct/updateServeRefund")//同意退款
    Observable<CodeModel> updateServeRefund(@Query("ordersId") String ordersId, @Query("statusCode") String statusCode);

    /**
     * The argument named courseClassId is sent under the query key userId.
     */
    @GET("api/orders/updateServe")//修改订单
    Observable<CodeModel> updateServe(@Query("ordersId") String ordersId, @Query("userId") String courseClassId, @Query("statusCode") String statusCode);

    @POST("api/shop/saveUpdate")//更新店铺信息
    Observable<CodeModel> updateShopInfo(@Body UpdateShopBean updateShopBean);

    @GET("api/shop/select")//店铺类型
    Observable<ShopTypeBean> getShopType();

    @GET("api/shop/selectByUserId")//店铺信息
    Observable<ShopInfoModel> getShopInfo(@Query("userId") String userId);


    /**
     * The argument named userId is sent under the key shopId. ShopGoodsStateModel is also the
     * reply type of getServiceStateCount.
     */
    @GET("api/shopDrug/count")//商品状态统计
    Observable<ShopGoodsStateModel>getShopGoodsCount(@Query("shopId") String userId,@Query("types") String types);

    @GET("api/shopserve/list/count")//服务统计
    Observable<ShopGoodsStateModel>getServiceStateCount(@Query("shopId") String shopId);

    /**
     * saveShopGoods and updateShopGoods post the same UploadGoodsBean type to save and update
     * paths.
     */
    @POST("api/shopDrug/save")//发布
    Observable<CodeModel>saveShopGoods(@Body UploadGoodsBean uploadGoodsBean);

    @GET("api/shop/list")
    Observable<CmShopListModel>shopList(@QueryMap Map<String, String> params);

    @GET("api/shopserve/list")
    Observable<ServiceProductModel>getServiceList(@QueryMap Map<String, String> params);

    /**
     * serviceDes reads the shop/single path by shopId and parses ServiceDesModel; serviceGoods
     * reads a single service by id.
     */
    @GET("api/shop/single")
    Observable<ServiceDesModel>serviceDes(@Query("shopId") String shopId);

    @GET("api/shopserve/single")
    Observable<ServiceGoodsModel>serviceGoods(@Query("id") String id);

    /**
     * saveShopService and updateService post the same UpdateServiceBean type, once to save and
     * once to update.
     */
    @POST("api/shopserve/save")//保存服务
    Observable<CodeModel>saveShopService(@Body UpdateServiceBean updateServiceBean);

    @POST("api/shopserve/update")//更新服务
    Observable<CodeModel>updateService(@Body UpdateServiceBean updateServiceBean);

    @POST("api/shopDrug/update")
    Observable<CodeModel>updateShopGoods(@Body UploadGoodsBean updateGoodsBean);

}
