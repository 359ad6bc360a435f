/*
 * Video detail callbacks a presenter calls as each piece arrives: the stream URL to play, the
 * article detail, related recommendations and hot comments, with each list handed over whole
 * rather than appended.
 */
package com.talvonix.product.newsdetail.view;

import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.newsdetail.bean.NewsDetailResponse;
import com.talvonix.product.newsdetail.bean.VideoRecommendBean;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.List;

/**
 * 视频详情页：视频、稿件信息、相关推荐与热门评论
 */
public interface DetailVideoView extends BaseView {

    void loadVideo(String videoUrl);

    void setDetailData(NewsDetailResponse detail);

    void setRecommendListData(List<VideoRecommendBean> recommendList);

    void setCommentListData(List<Comment> commentList);

    /** 切换到相关推荐中的另一个视频 */
    void reloadData(int newsId, String imageUrl);
}
