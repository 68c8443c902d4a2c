package app.network;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.lorbetro.tv.yiqikantv.mode.request.AddCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.AddPlayHistoryRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RegisterRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RemoteErrorLogRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RemoveCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.SavePhoneLoginLogRequest;
import com.lorbetro.tv.yiqikantv.mode.request.SendPhoneCode;
import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.lorbetro.tv.yiqikantv.mode.result.HotMovieSearchResult;
import com.lorbetro.tv.yiqikantv.mode.result.PublishNotice;
import com.lorbetro.tv.yiqikantv.mode.result.RegisterResult;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.TVCategoryResult;
import com.lorbetro.tv.yiqikantv.mode.result.UserInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.VerificationCodeResult;
import com.jaltetor.tv.movie.model.result.InterstitialAdItemResult;
import com.jaltetor.tv.movie.model.result.MovieCandidateWordResult;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.model.result.MovieHomeLabelResult;
import com.jaltetor.tv.movie.model.result.MovieRecommend2AllData;
import com.jaltetor.tv.movie.model.result.PlayHistoryResult;
import com.jaltetor.tv.movie.model.result.SplashAdItemResult;
import com.jaltetor.tv.movie.model.result.SportDetailResult;
import com.jaltetor.tv.movie.model.result.WorldCupListItemResult;

import dd.f_2;
import dd.k_2;
import dd.o_2;
import dd.t_2;

import java.util.List;

public interface ApiService {

    /**
     * 发送手机短信验证码
     */
    @k_2("No-Token: true")
    @o_2("api/v1.0/phone/send")
    lb.e_2<BaseResult> sendPhoneCode(@dd.a_2 SendPhoneCode sendPhoneCode);

    /**
     * 校验手机短信验证码
     */
    @k_2("No-Token: true")
    @o_2("api/v1.0/phone/vailSms")
    lb.e_2<BaseResult<VerificationCodeResult>> verifySmsCode(@dd.a_2 SendPhoneCode sendPhoneCode);

    /**
     * 注册会员
     */
    @k_2("No-Token: true")
    @o_2("api/v1.0/member/register")
    lb.e_2<BaseResult<RegisterResult>> registerMember(@dd.a_2 RegisterRequest registerRequest);

    /**
     * 获取系统发布的公告
     */
    @f_2("api/v1.0/config/systemNotice")
    lb.e_2<BaseResult<PublishNotice>> getSystemNotice();

    /**
     * 获取用户基本信息
     */
    @f_2("api/v1.0/user/get")
    lb.e_2<BaseResult<UserInfoResult>> getUserInfo();

    /**
     * 获取电视分类
     *
     * @param level 父分类ID
     */
    @f_2("api/v1.0/iptvCategory/getAllList")
    lb.e_2<BaseResult<List<TVCategoryResult>>> getTvCategories(@t_2("parentId") int level);

    /**
     * 会员退出登录
     */
    @o_2("api/v1.0/member/logout")
    lb.e_2<BaseResult> logoutUser(@dd.a_2 UserLogoutRequest userLogoutRequest);

    /**
     * 获取收藏夹
     */
    @f_2("api/v1.0/collection/getPageList")
    lb.e_2<BaseResult<BaseListResult<List<CollectionInfoResult>>>> getCollectionPage(
            @t_2("type") String type,
            @t_2("name") String name,
            @t_2("pageIndex") int pageIndex,
            @t_2("pageSize") int pageSize);

    /**
     * 添加收藏夹
     */
    @o_2("api/v1.0/collection/add")
    lb.e_2<BaseResult<String>> addCollection(@dd.a_2 AddCollectionRequest request);

    /**
     * 删除收藏夹
     */
    @o_2("api/v1.0/collection/remove")
    lb.e_2<BaseResult<String>> removeCollection(@dd.a_2 RemoveCollectionRequest request);

    /**
     * 获取播放历史记录
     */
    @f_2("api/v1.0/playHistory/getPageList")
    lb.e_2<BaseResult<BaseListResult<List<PlayHistoryResult>>>> getPlayHistoryPage(
            @t_2("historyType") String collectionState,
            @t_2("pageIndex") int pageIndex,
            @t_2("pageSize") int pageSize);

    //热点搜索
    @f_2("api/v1.1/hotSearch/get")
    lb.e_2<BaseResult<BaseListResult<List<MovieCandidateWordResult>>>> getMovieCandidateWords(@t_2("firstSpell") String firstSpell, @t_2("pageIndex") int pageIndex, @t_2("pageSize") int pageSize);

    // --------------------------------------------- 清空播放历史 ---------------------------------------------
    @o_2("api/v1.0/playHistory/clearAllHistory")
    lb.e_2<BaseResult> clearAllPlayHistory();

//------------------------------------------------添加播放历史---------------------------------------------------------

    /**
     * 添加播放历史
     */
    @o_2("api/v1.1/playHistory/add")
    lb.e_2<BaseResult<String>> addPlayHistory(@dd.a_2 AddPlayHistoryRequest request);

    /**
     * 删除播放历史
     */
    @o_2("api/v1.0/playHistory/remove")
    lb.e_2<BaseResult<String>> removePlayHistory(@dd.a_2 List<String> request);

    // --------------------------------------------- 无验证的播放历史 ---------------------------------------------

    @o_2("api/v1.1/NoAuthPlayHistory/add")
    lb.e_2<BaseResult<String>> addNoAuthPlayHistory(@dd.a_2 AddPlayHistoryRequest request);

    /**
     * 保存手机端登录日志
     */
    @o_2("api/v1.0/userInfoLog/savePhoneLoginLog")
    lb.e_2<BaseResult> savePhoneLoginLog(@dd.a_2 SavePhoneLoginLogRequest request);

    /**
     * 添加推荐点击统计
     *
     * @param advertisingId   推荐ID
     * @param advertisingType 推荐类型
     * @param clickSum        点击次数
     * @param remark          备注
     */
    @f_2("api/v1.0/advertisingClicklog/save")
    lb.e_2<BaseResult> saveAdClickLog(@t_2("advertisingId") String advertisingId,
                                      @t_2("advertisingType") String advertisingType,
                                      @t_2("clickSum") int clickSum,
                                      @t_2("remark") String remark);

    /**
     * 获取影片筛选条件
     *
     * @param category 影片分类
     */
    @f_2("api/v1.0/search/getMovieOptions")
    lb.e_2<BaseResult<List<SearchOption>>> getMovieOptions(@t_2("category") String category);

    /**
     * 根据条件搜索影片
     *
     * @param q       搜索关键字
     * @param type    影片类型
     * @param area    影片地区
     * @param year    影片年份
     * @param sort    排序条件
     * @param pageNum 页码
     */
    @f_2("api/v1.0/search/getMovieByOptions")
    lb.e_2<BaseResult<BaseListResult<List<SearchMovieInfoByKey>>>> searchMovies(
            @t_2("q") String q,
            @t_2("category") String category,
            @t_2("type") String type,
            @t_2("area") String area,
            @t_2("year") String year,
            @t_2("sort") String sort,
            @t_2("moviePlayType") String moviePlayType,
            @t_2("pageIndex") int pageNum,
            @t_2("pageSize") int pageSize
    );

    /**
     * 获取热门搜索
     */
    @f_2("api/v1.0/hotSearch/get")
    lb.e_2<BaseResult<List<HotMovieSearchResult>>> getHotSearchList();

    /**
     * 获取播放地址
     *
     * @param content       播放内容
     * @param moviePlayType 记录类型
     */
    @f_2("api/v1.0/movie/getPlayDetail")
    lb.e_2<BaseResult<String>> getPlayDetail(@t_2("content") String content, @t_2("moviePlayType") String moviePlayType);

    /**
     * 根据影片ID获取影片详情
     */
    @f_2("api/v1.1/movie/getDetail")
    lb.e_2<BaseResult<MovieDetail>> getMovieDetail(@t_2("movieId") String movieId, @t_2("objectId") String objectId);

    /**
     * 根据比赛ID获取赛程信息
     *
     * @param id 赛程信息ID
     */
    @f_2("api/v1.0/schedule/getScheduleDetails")
    lb.e_2<BaseResult<SportDetailResult>> getScheduleDetails(@t_2("id") String id);

    /**
     * 根据日期及赛事类型获取该日赛程信息列表
     */
    @f_2("api/v1.0/schedule/getSchedule")
    lb.e_2<BaseResult<List<WorldCupListItemResult>>> getSchedule(@t_2("eventsType") String eventsType,
                                                                 @t_2("scheduleDate") String scheduleDate);

    /**
     * 保存错误日志
     */
    @o_2("api/v1.0/clientLog/saveErrorLog")
    lb.e_2<BaseResult> saveErrorLogs(@dd.a_2 List<RemoteErrorLogRequest> request);

    /**
     * 获取开机动画
     */
    @f_2("api/v1.0/advertising/get")
    lb.e_2<BaseResult<SplashAdItemResult>> getSplashAd(@t_2("type") String type);

    /**
     * 获取压屏广告
     */
    @f_2("api/v1.0/advertising/getAdvertisingImg")
    lb.e_2<BaseResult<List<InterstitialAdItemResult>>> getAdvertisingImages();

    /**
     * 获取为你推荐的内容
     *
     * @param movieId    影片ID
     * @param tvId       电视频道ID
     * @param scheduleId 赛程ID
     */
    @f_2("api/v1.0/movie/getGuessWhatYouLike")
    lb.e_2<BaseResult<List<GuessWhatYouLike>>> getGuessWhatYouLike(@t_2("movieId") String movieId, @t_2("tvId") String tvId, @t_2("scheduleId") String scheduleId);

    /**
     * 获取首屏推荐广告详情
     */
    @f_2("api/v1.0/tv/advertising/getTvRecommendDetail")
    lb.e_2<BaseResult<List<MovieDetailIntroductionAdResult>>> getTvRecommendAds();

    /**
     * 获取所有影片标签列表
     */
    @f_2("api/v1.0/tv/movie/getTvLabel")
    lb.e_2<BaseResult<List<MovieHomeLabelResult>>> getTvLabels();

    /**
     * 根据标签获取所有影片列表
     *
     * @param id        标签id
     * @param pageIndex 页码
     * @param pageSize  每页个数
     */
    @f_2("api/v1.0/tv/movie/getTvLabelContent")
    lb.e_2<BaseResult<MovieRecommend2AllData>> getTvLabelContent(@t_2("id") String id, @t_2("pageIndex") int pageIndex, @t_2("pageSize") int pageSize);
}
