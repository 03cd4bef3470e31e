/*
 * Converts a stored history video back into the SDK's Article so it can be replayed or shared. A
 * null input returns null.
 */
package ai.talbevan.haike.entity;

import ai.talbevan.haike.db.HistoryVideo;
import ai.talbevan.ttcloud.sdk.domain.Article;

import java.util.ArrayList;
import java.util.List;

public class MySectionMapper {
	
	// domain change to model
	public static Article transform ( HistoryVideo video ) {
		Article model = null;
		if ( null != video ) {
			model = new Article ();
			model.stream_url = video.getStream_url ();
			model.title = video.title;
			model.iid = video.id;
			model.videoHeight = video.videoHeight;
			model.videoWidth = video.videoWidth;
			model.source_name = video.getSource_name ();
			model.summary = video.getSummary ();
			// The single stored picture becomes a one-element image list, the reverse of
			// onClickVideo, which keeps only the first image.
			List < String > images = new ArrayList <> ();
			images.add ( String.valueOf ( video.VideoPic ) );
			model.images = images;
			model.view_count = video.view_count;
			model.source_icon = video.getSource_icon ();
			model.view_url = video.view_url;
		}
		return model;
	}
}
