// Stand-in for Zendesk's help center screen (support, not rebuilt here): an Activity started with
// the category or section ids that filter its articles, none for the whole help center.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class HelpCenterActivity extends Activity {
    public static final String EXTRA_CATEGORY_IDS = "category_ids";
    public static final String EXTRA_SECTION_IDS = "section_ids";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent mIntent = new Intent();

        public Builder withArticlesForCategoryIds(long... categoryIds) {
            mIntent.putExtra(EXTRA_CATEGORY_IDS, categoryIds);
            return this;
        }

        public Builder withArticlesForSectionIds(long... sectionIds) {
            mIntent.putExtra(EXTRA_SECTION_IDS, sectionIds);
            return this;
        }

        public void show(Context context) {
            context.startActivity(mIntent.setClass(context, HelpCenterActivity.class));
        }
    }
}
