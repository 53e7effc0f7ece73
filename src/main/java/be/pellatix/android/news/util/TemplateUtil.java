package be.pellatix.android.news.util;

import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.DPPArticleComponent;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

public final class TemplateUtil {

	/**
	 * Renders an article to a String given a <code>template</code> and a map
	 * with component <code>resources</code>.
	 * 
	 * @param article
	 *            the article to render.
	 * @param template
	 *            the template which holds the html file for the article
	 *            (includes styles, scripts, tracking code, ads, ...).
	 * @param resources
	 *            a map with the different component resources (as provided by
	 *            the backend).
	 * @param adUnitId
	 *            the ad unit id to add to the tracking code.
	 * @return the article rendered in a String (html) or an empty <code>String
	 *          </code> if the <code>article</code>, the <code>resources</code>
	 *          or the article components aren't present.
	 */
	public static String renderArticle(final DPPArticle article,
			final String template, final Map<String, String> resources, final String adUnitId) {
		String templateResult = "";

		// Without an article, resources or at least one component, the empty string is returned
		// and the template is not used.
		if (article != null && resources != null
				&& !CollectionUtil.isEmpty(article.getComponents())) {
			final String body = renderComponents(article.getComponents(),
					resources);
			// These placeholders are replaced as plain text, not through Mustache. The ad unit id
			// fills only the exact text "adUnitId = '';".
			templateResult = StringUtils.replaceEach(
					template,
					new String[] { "{{articleId}}", "adUnitId = '';", "{{body}}" },
					new String[] { String.valueOf(article.getId()),
							"adUnitId = '" + adUnitId + "';",
							body });
		}

		return templateResult;
	}

	private static String renderComponents(
			final Iterable<DPPArticleComponent> components,
			final Map<String, String> resources) {
		final Writer writer = new StringWriter();
		// One factory serves every component of this article.
		final MustacheFactory factory = new DefaultMustacheFactory();

		for (final DPPArticleComponent articleComponent : components) {
			appendRenderedComponent(resources, writer, factory,
					articleComponent);
		}

		return writer.toString();
	}

	private static void appendRenderedComponent(final Map<String, String> resources,
			final Writer writer, final MustacheFactory factory,
			final DPPArticleComponent component) {
		if (component != null) {
			// The component type selects its Mustache resource. Null components and types with no
			// resource are skipped without output.
			final String componentResource = resources.get(component.getType());

			if (componentResource != null) {
				final Map<String, Object> variables = component.getVars();
				doRendering(factory, component.getType(), componentResource,
						variables, writer);
			}
		}
	}

	private static void doRendering(final MustacheFactory factory,
			final String type, final String componentResource,
			final Map<String, Object> variables, final Writer writer) {
		// The type doubles as the template name given to the compiler.
		final Mustache mustache = factory.compile(new StringReader(
				componentResource), type);
		mustache.execute(writer, variables);
	}

	private TemplateUtil() {
		// Utility class.
	}
}
