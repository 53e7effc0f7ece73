/*
 * Immutable start-page ad slot holding a position and a subtype string, and always reporting its
 * model type as ADVERTISEMENT.
 */
package be.pellatix.android.news.model;

public class StartPageAd extends Model {
	private final String mPosition;
	private final String mSubType;

	public StartPageAd(String position, String subType) {
		super();
		this.mPosition = position;
		this.mSubType = subType;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.ADVERTISEMENT;
	}

	public String getPosition() {
		return this.mPosition;
	}

	public String getSubType() {
		return this.mSubType;
	}
}
