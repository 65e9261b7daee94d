/*
 * Base for submit handlers; subclasses implement onSubmit, and the constructor argument is not
 * kept.
 */
package ObnoNor;

import URI_Builder.URI_Builder_contribution;

public abstract class URIExpressionSubmitCallback {

	public URIExpressionSubmitCallback(URI_Builder_contribution contribution) {
	}

	public abstract <T> void onSubmit(T contribution);
}
