package ai.talbevan.haike.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import ai.talbevan.haike.db.HistoryVideo;

public class MySection extends SectionEntity<HistoryVideo> {
	
	private boolean isMore;
	
	public MySection ( boolean isHeader, String header ) {
		super ( isHeader, header );
	}
	
	public MySection ( HistoryVideo video ) {
		super ( video );
	}
	
	/**
	 * Two sections are equal when their header strings match, whatever their content. Sections
	 * without a header and other objects fall back to inherited equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof MySection && header != null){
			MySection mySection = (MySection) obj;
			return header.equals ( mySection.header );
		}
		return super.equals(obj);
	}
}
