/*
 * Lists the test plans of one asset registry artifact as a folder node. The base class's query is
 * reused, with an added null filter on ParentPlan, so only plans without a parent plan appear and
 * nested plans stay under their parents.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser;

import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.query.CQParameterizedQuery;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserConstants;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils.TestAssetBrowserQueryUtil;

/*
 * Transient item provider for the TMTestPlan artifact folder.
 */
public class TestPlanTransientItemProvider extends TestRecordTransientItemProvider {

    /**
     * The root artifact's dbid is used by the inherited addFilter to limit plans to that registry.
     */
    public TestPlanTransientItemProvider(CQArtifact rootArtifact) {
        super (TestAssetBrowserConstants.TM_TEST_PLAN_FOLDER_DISPLAY_NAME, rootArtifact);
    }
    
    protected String getArtifactTypeName() {
        return "TMTestPlan";
    }
    
    protected void addFilter(CQParameterizedQuery query) {
        super.addFilter(query);
        TestAssetBrowserQueryUtil.addNullFilter(query, "ParentPlan");
    }

}
