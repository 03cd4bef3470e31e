package ai.talbevan.ttcloud.sdk.data.entity.mapper;

import ai.talbevan.ttcloud.sdk.data.entity.CommentEntity;
import ai.talbevan.ttcloud.sdk.data.entity.LKCommentEntity;
import ai.talbevan.ttcloud.sdk.domain.Comment;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps comment entities from two response shapes into the domain Comment.
 */
public class CommentsEntityDataMapper {
	private static CommentsEntityDataMapper instance;

	private CommentsEntityDataMapper() {

	}

	/**
	 * Returns one shared instance, created lazily on the first call.
	 */
	public static CommentsEntityDataMapper newInstance() {
		if (instance == null) {
			instance = new CommentsEntityDataMapper();
		}
		return instance;
	}

	public Comment transform(CommentEntity commentEntity) {
		Comment comment = null;
		if (commentEntity != null) {
			comment = new Comment();
			// A null or empty nickname is replaced by a fixed anonymous placeholder, so userNick
			// is never empty on the result.
			if (TextUtils.isEmpty(commentEntity.userNickName)) {
				comment.userNick = "匿名";
			} else {
				comment.userNick = commentEntity.userNickName;
			}
			comment.id = commentEntity.id;
			comment.userIcon = commentEntity.userAvatar;
			comment.content = commentEntity.commentContent;
			comment.commentTime = commentEntity.commentTime;
			comment.commentNum = commentEntity.subCommentNum;
			comment.childUserNick = commentEntity.child_user_nick;
			comment.childCommentContent = commentEntity.parentCommentContent;
			comment.parentNick = commentEntity.parentNick;
			comment.parentCommentContent = commentEntity.parentCommentContent;
		}
		return comment;
	}

	/**
	 * Fills only nick, id, icon and content; the other Comment fields keep their defaults.
	 */
	public Comment transform(LKCommentEntity.Comments commentEntity) {
		Comment comment = null;
		if (commentEntity != null) {
			comment = new Comment();
			// Same placeholder rule as the CommentEntity overload.
			if (TextUtils.isEmpty(commentEntity.user_name)) {
				comment.userNick = "匿名";
			} else {
				comment.userNick = commentEntity.user_name;
			}
			comment.id = commentEntity.id;
			comment.userIcon = commentEntity.icon;
			comment.content = commentEntity.content;
		}
		return comment;
	}

	/**
	 * Transform a Collection of CommentEntity objects into a Collection of
	 * Comment objects.
	 * 
	 * @param CommentEntityCollection
	 *            Object Collection to be transformed.
	 * @return The list of converted objects; null entries are skipped.
	 */
	public List<Comment> transform(
			Collection<CommentEntity> CommentEntityCollection) {
		// The collection itself must be non-null. A null entry maps to null and is skipped, so the
		// result can be shorter than the input.
		List<Comment> CommentList = new ArrayList<>();
		Comment comment;
		for (CommentEntity commentEntity : CommentEntityCollection) {
			comment = transform(commentEntity);
			if (comment != null) {
				CommentList.add(comment);
			}
		}
		return CommentList;
	}

	/**
	 * Transform a List of LKCommentEntity.Comments objects into a List of
	 * Comment objects.
	 *
	 * @param CommentEntityCollection
	 *            Object List to be transformed.
	 * @return The list of converted objects; null entries are skipped.
	 */
	public List<Comment> transform(
			List<LKCommentEntity.Comments>  CommentEntityCollection) {
		// Same rule as above: a non-null list is required, and null entries are dropped from the
		// result.
		List<Comment> CommentList = new ArrayList<>();
		Comment comment;
		for (LKCommentEntity.Comments commentEntity : CommentEntityCollection) {
			comment = transform(commentEntity);
			if (comment != null) {
				CommentList.add(comment);
			}
		}
		return CommentList;
	}

}
