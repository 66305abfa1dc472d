/*
 * Declares the app's HTTP endpoints for Retrofit. Each endpoint is a POST to a path resolved
 * against the base URL of the Retrofit instance that creates this interface. Every method except
 * uploadFace sends form-encoded fields named by its @Field annotations, and uploadFace sends a
 * multipart body built from a part map plus one file part. Each response is declared as a Flowable
 * of ResultInfo wrapping the payload type. This means that Retrofit instance needs both a body
 * converter and an RxJava 2 call adapter registered.
 */
package app.network.api;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.List;
import java.util.Map;

import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.AboutInfo;
import yc.com.safetyEngineer.model.bean.ExamInfoWrapper;
import yc.com.safetyEngineer.model.bean.ImageCreateBean;
import yc.com.safetyEngineer.model.bean.IndexInfo;
import yc.com.safetyEngineer.model.bean.IndexRewardInfo;
import yc.com.safetyEngineer.model.bean.InviteInfo;
import yc.com.safetyEngineer.model.bean.MessageInfo;
import yc.com.safetyEngineer.model.bean.NewsInfo;
import yc.com.safetyEngineer.model.bean.NewsPraiseInfo;
import yc.com.safetyEngineer.model.bean.OrderInfo;
import yc.com.safetyEngineer.model.bean.OrderParamsInfo;
import yc.com.safetyEngineer.model.bean.PaySubjectInfo;
import yc.com.safetyEngineer.model.bean.RewardInfoWrapper;
import yc.com.safetyEngineer.model.bean.RewardPersonInfoWrapper;
import yc.com.safetyEngineer.model.bean.SearchInfo;
import yc.com.safetyEngineer.model.bean.SubjectDetailIndexInfo;
import yc.com.safetyEngineer.model.bean.SubjectErrorInfoWrapper;
import yc.com.safetyEngineer.model.bean.SubjectExerciseInfo;
import yc.com.safetyEngineer.model.bean.SubjectNoteInfo;
import yc.com.safetyEngineer.model.bean.SubjectRecordInfo;
import yc.com.safetyEngineer.model.bean.SubjectTestInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;
import yc.com.safetyEngineer.model.bean.UserToken;
import yc.com.safetyEngineer.model.bean.VersionInfo;

public interface ApiService {

    //获取新闻信息
    @FormUrlEncoded
    @POST("news/newsInfo")
    Flowable<ResultInfo<NewsInfo>> getNewsInfo(@Field("id") String id);

    //获取奖励列表
    @FormUrlEncoded
    @POST("invite/awardList")
    Flowable<ResultInfo<RewardInfoWrapper>> getRewardInfoList(@Field("page") int page, @Field("pagesize") int pagesize);

    //获取试题
    @FormUrlEncoded
    @POST("exam/examList")
    Flowable<ResultInfo<List<SubjectTestInfo>>> getExamList(@Field("catalog_id") String catalog_id, @Field("type") Integer type, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Sends the single form field app_id to show/aboutus and expects an AboutInfo payload in the
     * ResultInfo wrapper; a null app_id sends the request with an empty form body.
     */
    @FormUrlEncoded
    @POST("show/aboutus")
    Flowable<ResultInfo<AboutInfo>> getAboutUs(@Field("app_id") String app_id);

    //搜索结果
    @FormUrlEncoded
    @POST("search/searchList")
    Flowable<ResultInfo<List<SearchInfo>>> searchResults(@Field("keyword") String keyword, @Field("search_type") int search_type, @Field("is_hot") int is_hot, @Field("hot_id") Integer hot_id, @Field("page") int page, @Field("pagesize") int pagesize);

    //删除用户
    @FormUrlEncoded
    @POST("user/delMyUser")
    Flowable<ResultInfo<String>> deleteUser(@Field("app_id") String app_id);

    //生成支付订单
    @FormUrlEncoded
    @POST("pay/addPay")
    Flowable<ResultInfo<OrderParamsInfo>> createPayOrder(@Field("list_catalog") String list_catalog, @Field("sys_type") int sys_type, @Field("member_id") Integer member_id, @Field("pay_type") int pay_type);

    //领取奖励
    @FormUrlEncoded
    @POST("invite/getaward")
    Flowable<ResultInfo<String>> claimAward(@Field("award_id") Integer award_id, @Field("catalog_id") Integer catalog_id);


    //获取首页内容
    @FormUrlEncoded
    @POST("show/index")
    Flowable<ResultInfo<IndexInfo>> getHomeIndex(@Field("isaddcommon") boolean isaddcommon);


    //获取统计信息
    @FormUrlEncoded
    @POST("invite/invitestats")
    Flowable<ResultInfo<String>> getInviteStats(@Field("invite_code") String invite_code, @Field("type") int type);

    //获取邀请信息
    @FormUrlEncoded
    @POST("invite/inviteList")
    Flowable<ResultInfo<RewardPersonInfoWrapper>> getInviteList(@Field("page") int page, @Field("pagesize") int pagesize);

    //检查用户登录
    @FormUrlEncoded
    @POST("user/checkUserToken")
    Flowable<ResultInfo<String>> checkUserToken(@Field("app_id") String app_id);

    //获取考试信息
    @FormUrlEncoded
    @POST("exam/examIndex")
    Flowable<ResultInfo<ExamInfoWrapper>> getExamIndex(@Field("exam_id") String exam_id);


    //收藏
    @FormUrlEncoded
    @POST("show/collectList")
    Flowable<ResultInfo<List<SubjectRecordInfo>>> getCollectList(@Field("log_type") Integer log_type, @Field("catalog_id") String catalog_id, @Field("page") int page, @Field("pagesize") int pagesize);

    //验证手机
    @FormUrlEncoded
    @POST("user/verifyMobile")
    Flowable<ResultInfo<UserInfo>> verifyMobile(@Field("mobile") String mobile, @Field("code") String code);

    //添加问题
    @FormUrlEncoded
    @POST("show/questionAdd")
    Flowable<ResultInfo<String>> addQuestion(@Field("content") String content);

    //更新个人资料
    @FormUrlEncoded
    @POST("user/updPersonalInfo")
    Flowable<ResultInfo<UserInfo>> updatePersonalInfo(@Field("face") String face, @Field("nick_name") String nick_name, @Field("birthday") String birthday, @Field("sex") Integer sex, @Field("slogan") String slogan);

    //订单列表
    @FormUrlEncoded
    @POST("user/orderList")
    Flowable<ResultInfo<List<OrderInfo>>> getOrderList(@Field("page") int page, @Field("pagesize") int pagesize);


    //获取搜索首页列表
    @FormUrlEncoded
    @POST("search/index")
    Flowable<ResultInfo<List<SearchInfo>>> getSearchIndex(@Field("app_id") String app_id);

    //获取笔记列表
    @FormUrlEncoded
    @POST("topic/notesList")
    Flowable<ResultInfo<List<SubjectNoteInfo>>> getNotesList(@Field("catalog_id") String catalog_id, @Field("page") int page, @Field("pagesize") int pagesize);

    //获取新闻列表
    @FormUrlEncoded
    @POST("news/newsList")
    Flowable<ResultInfo<List<NewsInfo>>> getNewsList(@Field("is_tj") int is_tj, @Field("catalog_id") String catalog_id, @Field("page") int page, @Field("pagesize") int pagesize);

    //获取会员商品信息
    @FormUrlEncoded
    @POST("pay/memberindex")
    Flowable<ResultInfo<PaySubjectInfo>> getMemberIndex(@Field("catalog_id") String catalog_id);

    //获取验证短信
    @FormUrlEncoded
    @POST("user/sendsms")
    Flowable<ResultInfo<String>> sendSms(@Field("mobile") String mobile, @Field("send_type") String send_type, @Field("isaddcommon") boolean isaddcommon);


    //获取消息列表
    @FormUrlEncoded
    @POST("show/noticeList")
    Flowable<ResultInfo<List<MessageInfo>>> getNoticeList(@Field("uid") String uid);

    //获取消息信息
    @FormUrlEncoded
    @POST("show/noticeInfo")
    Flowable<ResultInfo<MessageInfo>> getNoticeInfo(@Field("id") Integer id);

    //获取目录
    @FormUrlEncoded
    @POST("news/catalogList")
    Flowable<ResultInfo<List<NewsInfo>>> getCatalogList(@Field("token") String token);

    //获取标签列表
    @FormUrlEncoded
    @POST("topic/tagsList")
    Flowable<ResultInfo<List<SubjectExerciseInfo>>> getTagsList(@Field("id") String id, @Field("catalog_id") String catalog_id);

    //获取个人信息
    @FormUrlEncoded
    @POST("user/myUserInfo")
    Flowable<ResultInfo<UserInfo>> getUserInfo(@Field("app_id") String app_id);

    //汇报结果
    @FormUrlEncoded
    @POST("topic/repLog")
    Flowable<ResultInfo<String>> reportLog(@Field("log_type") Integer log_type, @Field("catalog_id") String catalog_id, @Field("tags_id") String tags_id, @Field("exam_id") String exam_id, @Field("exam_type") Integer exam_type);


    /**
     * 上传头像图片
     */
    @Multipart
    @POST("user/uploadFace")
    Flowable<ResultInfo<List<ImageCreateBean>>> uploadFace(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //删除笔记
    @FormUrlEncoded
    @POST("topic/delNotes")
    Flowable<ResultInfo<String>> deleteNotes(@Field("info_id") String info_id);

    //获取帮助
    @FormUrlEncoded
    @POST("search/helpList")
    Flowable<ResultInfo<List<NewsInfo>>> getHelpList(@Field("app_id") String app_id);

    //获取帮助信息
    @FormUrlEncoded
    @POST("search/helpInfo")
    Flowable<ResultInfo<NewsInfo>> getHelpInfo(@Field("help_id") String help_id);

    //点赞新闻
    @FormUrlEncoded
    @POST("news/newsZan")
    Flowable<ResultInfo<NewsPraiseInfo>> praiseNews(@Field("id") String id);

    //获取升级版本
    @FormUrlEncoded
    @POST("search/upversion")
    Flowable<ResultInfo<VersionInfo>> getUpgradeVersion(@Field("agent_id") String agent_id);


    //获取收藏首页
    @FormUrlEncoded
    @POST("show/collectIndex")
    Flowable<ResultInfo<List<SubjectRecordInfo>>> getCollectIndex(@Field("page") int page, @Field("pagesize") int pagesize);

    //绑定新的手机号
    @FormUrlEncoded
    @POST("user/bindNewMobile")
    Flowable<ResultInfo<UserToken>> bindNewMobile(@Field("mobile") String mobile, @Field("code") String code);


    //一键登录
    @FormUrlEncoded
    @POST("user/oneLogin")
    Flowable<ResultInfo<UserToken>> oneKeyLogin(@Field("onetoken") String onetoken);

    //获取邀请首页信息
    @FormUrlEncoded
    @POST("invite/index")
    Flowable<ResultInfo<InviteInfo>> getInviteIndex(@Field("app_id") String app_id);

    //获取错题信息
    @FormUrlEncoded
    @POST("show/wrongIndex")
    Flowable<ResultInfo<SubjectErrorInfoWrapper>> getWrongIndex(@Field("catalog_id") String catalog_id, @Field("log_type") Integer log_type);

    //获取主题
    @FormUrlEncoded
    @POST("topic/index")
    Flowable<ResultInfo<SubjectDetailIndexInfo>> getTopicIndex(@Field("catalog_id") String catalog_id);

    //登录
    @FormUrlEncoded
    @POST("user/codelogin")
    Flowable<ResultInfo<UserToken>> loginByCode(@Field("mobile") String mobile, @Field("code") String code, @Field("sys_type") int sys_type);

    //获取奖励信息
    @FormUrlEncoded
    @POST("invite/awardinfo")
    Flowable<ResultInfo<IndexRewardInfo>> getAwardInfo(@Field("app_id") String app_id);

    //获取主题记录
    @FormUrlEncoded
    @POST("topic/getTopicLog")
    Flowable<ResultInfo<List<SubjectRecordInfo>>> getTopicLog(@Field("catalog_id") String catalog_id, @Field("log_type") Integer log_type, @Field("page") int page, @Field("pagesize") int pagesize);

    //更新学习信息
    @FormUrlEncoded
    @POST("topic/updStudy")
    Flowable<ResultInfo<SubjectDetailIndexInfo>> updateStudy(@Field("catalog_id") String catalog_id, @Field("study_sec") Long study_sec);

    //获取标签首页
    @FormUrlEncoded
    @POST("topic/tagsIndex")
    Flowable<ResultInfo<List<SubjectExerciseInfo>>> getTagsIndex(@Field("catalog_id") String catalog_id);

    //获取题目文字
    @FormUrlEncoded
    @POST("topic/topicText")
    Flowable<ResultInfo<String>> getSubjectText(@Field("catalog_id") String catalog_id);

    //获取试卷地址
    @FormUrlEncoded
    @POST("exam/paperUrl")
    Flowable<ResultInfo<String>> getPaperUrl(@Field("type") Integer type, @Field("exam_id") Integer exam_id);

    //账号登录
    @FormUrlEncoded
    @POST("user/login")
    Flowable<ResultInfo<UserInfo>> login(@Field("mobile") String mobile, @Field("code") String code, @Field("user_name") String user_name, @Field("login_type") Integer login_type, @Field("device_token") String device_token);

    //退出登录
    @FormUrlEncoded
    @POST("user/logout")
    Flowable<ResultInfo<String>> logout(@Field("app_id") String app_id);
}
