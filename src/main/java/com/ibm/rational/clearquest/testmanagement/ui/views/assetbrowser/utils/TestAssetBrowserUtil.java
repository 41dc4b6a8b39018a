/*
 * Static helpers for the test asset browser tree, keyed on ClearQuest artifact type names such as
 * TMTestPlan or TMFolder. Type checks compare an artifact's type name with a literal string. Icon
 * and display-name lookups build on those checks: state-specific icons are read from record fields
 * unless fast icons are in effect, and overlay icons are cached in a shared static table. The
 * prefill methods turn a parent artifact and a creator type name into a map of field values for a
 * new record, copying parent fields through getAttributeValue, which yields null on provider
 * errors. Selection helpers map a selected tree object to its parent artifact, provider location
 * and allowed creator types, and the all-* checks compare one field across a multi-selection.
 */
package com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.utils;

import com.ibm.rational.clearquest.core.dctprovider.CQAction;
import com.ibm.rational.clearquest.core.dctprovider.CQArtifact;
import com.ibm.rational.clearquest.core.dctprovider.CQAuth;
import com.ibm.rational.clearquest.core.dctprovider.Constants;
import com.ibm.rational.clearquest.core.dctprovider.impl.ParameterHelper;
import com.ibm.rational.clearquest.testmanagement.services.ui.IConstants;
import com.ibm.rational.clearquest.testmanagement.ui.UiPlugin;
import com.ibm.rational.clearquest.testmanagement.ui.utils.TMQueryUtil;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestPlanTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestProjectTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestRecordTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.TestSuiteTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.TestComputerGroupTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.TestComputerTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.TestConfigurationAttributesTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.TestConfigurationTransientItemProvider;
import com.ibm.rational.clearquest.testmanagement.ui.views.assetbrowser.planning.TestIterationTransientItemProvider;
import com.ibm.rational.clearquest.ui.util.RecordHelper;
import com.ibm.rational.common.ui.internal.decoration.CommonImages;
import com.ibm.rational.common.ui.internal.decoration.OverlayImageIcon;
import com.ibm.rational.dct.artifact.core.Artifact;
import com.ibm.rational.dct.artifact.core.ArtifactType;
import com.ibm.rational.dct.artifact.core.ProviderException;
import com.ibm.rational.dct.artifact.core.ProviderLocation;
import com.rational.clearquest.cqjni.CQException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class TestAssetBrowserUtil {
	
	
	
	/**
	 * Shared by all callers for the life of the class, this table maps the composite key built in
	 * getImage to the overlay image made for that key; this class only adds entries and never
	 * removes them.
	 */
	private static Hashtable compositeImageCache = new Hashtable(10);
	
	/**
	 * Each icon is loaded once, when the class is initialised, from a GIF resolved relative to
	 * this class's package; every caller, getImage included, gets these same Image instances.
	 */
	public static final Image projectImage = ImageDescriptor.createFromFile(
			TestAssetBrowserUtil.class, "assetregistry.gif").createImage();
	public static final Image testPlanImage = ImageDescriptor.createFromFile(
			TestAssetBrowserUtil.class, "testplan.gif").createImage();
	public static final Image testCaseImage = ImageDescriptor.createFromFile(
			TestAssetBrowserUtil.class, "testcase_obj.gif").createImage();
	public static final Image configuredTestCaseImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"configured_testcase.gif").createImage();
	public static final Image testSuiteImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"testsuite_obj.gif").createImage();
	public static final Image configurationAttributeImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"configuration_attribute.gif").createImage();
	public static final Image configurationValueImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"configuration_value.gif").createImage();
	public static final Image configurationImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"configuration.gif").createImage();
	public static final Image iterationImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"iteration.gif").createImage();
	public static final Image fileLocationImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"filelocation.gif").createImage();

	public static final Image folderImage = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"Folder.gif").createImage();
	
	
	/**
	 * These are the verdict icons chosen by calculateImage for test logs; inconclusiveImage also
	 * covers a null or unrecognised verdict.
	 */
	public final static Image passImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"test_log_pass.gif").createImage();
	public final static Image failImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"test_log_fail.gif").createImage();
	public final static Image errorImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"test_log_error.gif").createImage();
	public final static Image inconclusiveImage = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_log_inconclusive.gif").createImage();
	public final static Image suiteLogImage = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_suite_log.gif").createImage();
	
	
	// CTC Images
	public static final Image ctcBlockedImage = ImageDescriptor
			.createFromFile(TestAssetBrowserUtil.class,
					"ctc_blocked.gif").createImage();
	public static final Image ctcDraftImage = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"ctc_drafts.gif").createImage();
	public static final Image ctcImplementedImage = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"ctc_implemented.gif").createImage();
	/**
	 * Shown for a configured test case in Draft state whose Script field is non-empty; a Draft one
	 * with no script gets ctcDraftImage instead.
	 */
	public static final Image ctcWScript = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"ctc_w_script.gif").createImage();

	// Test Case Images
	public static final Image testCaseDraft = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_case_drafts.gif").createImage();
	public static final Image testCasePlanned = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_case_planned.gif").createImage();
	/**
	 * Shown for a test case in Draft state whose DefaultScript field is non-empty; a Draft one
	 * without a default script gets testCaseDraft.
	 */
	public static final Image testCaseWScript = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_case_w_script.gif").createImage();

	// Test Suite Images
	public static final Image testSuiteImplemented = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_suite_impl.gif").createImage();
	public static final Image testSuiteBlocked = ImageDescriptor
		.createFromFile(TestAssetBrowserUtil.class,
				"test_suite_blocked.gif").createImage();

	
	
	/**
	 * Every member is static, so an instance holds no state.
	 */
	public TestAssetBrowserUtil() {
		super();
	}

	/**
	 * Each predicate like this one passes one fixed type name to isArtifactOfArtifactType, so the
	 * match is exact and case-sensitive.
	 */
	public static boolean isAssetRegistry(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMAssetRegistry");
	}

	public static boolean isTestPlan(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMTestPlan");
	}

	public static boolean isTestCase(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMTestCase");
	}

	public static boolean isConfiguredTestCase(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMConfiguredTestCase");
	}

	public static boolean isTestSuite(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMTestSuite");
	}

	public static boolean isIteration(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMIteration");
	}
	
	public static boolean isComputer(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMComputer");
	}
	
	public static boolean isComputerGroup(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMComputerGroup");
	}
	
	public static boolean isFolder(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMFolder");
	}
	
	/**
	 * True only for TMFolder, TMAssetRegistry, TMIteration, TMTestSuite, TMComputer,
	 * TMComputerGroup and TMConfiguration; every other type, TMTestPlan and TMTestCase included,
	 * gives false.
	 */
	public static boolean isFolderable(Artifact artifact) {
		if (isArtifactOfArtifactType(artifact, "TMFolder") 
				|| isArtifactOfArtifactType(artifact, "TMAssetRegistry")
				|| isArtifactOfArtifactType(artifact, "TMIteration")
				|| isArtifactOfArtifactType(artifact, "TMTestSuite")
				|| isArtifactOfArtifactType(artifact, "TMComputer")
				|| isArtifactOfArtifactType(artifact, "TMComputerGroup")
				|| isArtifactOfArtifactType(artifact, "TMConfiguration")) return true;
		else return false;
	}
	
	public static boolean isConfiguration(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMConfiguration");
	}

	public static boolean isConfigurationAttribute(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMConfigurationAttribute");
	}
	
	public static boolean isFileLocation(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMFileLocation");
	}
	
	public static boolean isSuiteLog(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMSuiteLog");
	}

	public static boolean isTestLog(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMTestLog");
	}

	public static boolean isConfigurationValue(Artifact artifact) {
		return isArtifactOfArtifactType(artifact, "TMConfigurationValue");
	}
	
	/**
	 * The artifact and its type must be non-null, because the type name is read before the
	 * comparison; the comparison is String.equals, so case matters.
	 */
	public static boolean isArtifactOfArtifactType(Artifact artifact,
			String artifactTypeName) {
		return artifact.getArtifactType().getTypeName()
				.equals(artifactTypeName);
	}

	/**
	 * Thirteen creator type names each map to one display constant; any other name, TMFolder
	 * included, gives null, and a null argument throws NullPointerException on the first equals
	 * call.
	 */
	public static String getArtifactCreatorDisplayName(String artifactCreatorName) {
		if (artifactCreatorName.equals("TMAssetRegistry")) {
			return TestAssetBrowserConstants.TM_TEST_ASSET_REGISTRY_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMTestPlan")) {
			return TestAssetBrowserConstants.TM_TEST_PLAN_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMTestCase")) {
			return TestAssetBrowserConstants.TM_TEST_CASE_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMConfiguredTestCase")) {
			return TestAssetBrowserConstants.TM_CONFIGURED_TEST_CASE_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMTestSuite")) {
			return TestAssetBrowserConstants.TM_TEST_SUITE_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMConfiguration")) {
			return TestAssetBrowserConstants.TM_TEST_CONFIGURATION_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMIteration")) {
			return TestAssetBrowserConstants.TM_TEST_ITERATION_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMSuiteLog")) {
			return TestAssetBrowserConstants.TM_SUITE_LOG_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMTestLog")) {
			return TestAssetBrowserConstants.TM_TEST_LOG_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMConfigurationAttribute")) {
			return TestAssetBrowserConstants.TM_CONFIGURATION_ATTRIBUTE_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMConfigurationValue")) {
			return TestAssetBrowserConstants.TM_CONFIGURATION_VALUE_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMComputer")) {
			return TestAssetBrowserConstants.TM_COMPUTER_CREATOR_DISPLAY_NAME;
		} else if (artifactCreatorName.equals("TMComputerGroup")) {
			return TestAssetBrowserConstants.TM_COMPUTER_GROUP_CREATOR_DISPLAY_NAME;
		} else {
			return null;
		}
	}

	/**
	 * This overload starts from a fresh empty map and returns it filled.
	 */
	public static HashMap prefillInformationForCreateTestRecords(
			ProviderLocation providerLocation, CQArtifact parentArtifact,
			String creatorTypeName) {
		return prefillInformationForCreateTestRecords(providerLocation,
				parentArtifact, creatorTypeName, new HashMap());
	}

	/**
	 * Fills the given map in place and returns that same map, creating one when null is passed. At
	 * most one filler runs, picked by the first matching branch. An unlisted creator type returns
	 * the map unchanged.
	 */
	public static HashMap prefillInformationForCreateTestRecords(
			ProviderLocation providerLocation, CQArtifact parentArtifact,
			String creatorTypeName, HashMap attributeHashMap) {
		if (attributeHashMap == null) {
			attributeHashMap = new HashMap();
		}

		if (creatorTypeName.equals("TMTestPlan")) {
			prefillInformationForCreateTestPlan(attributeHashMap,
					providerLocation, parentArtifact);
		} else if (creatorTypeName.equals("TMTestCase")) {
			prefillInformationForCreateTestCase(attributeHashMap,
					providerLocation, parentArtifact);
		} else if (creatorTypeName.equals("TMConfiguredTestCase")) {
			// Called from here, a configured test case gets an empty configuration, so
			// Configuration is "" and Headline is the parent's headline with no suffix.
			prefillInformationForCreateConfiguredTestCase(attributeHashMap,
					providerLocation, parentArtifact, "");
		} else if (creatorTypeName.equals("TMTestSuite")) {
			prefillInformationForCreateTestSuite(attributeHashMap,
					providerLocation, parentArtifact);
		} else if (creatorTypeName.equals("TMIteration")) {
			prefillInformationForCreateTestIteration(attributeHashMap,
					providerLocation, parentArtifact);
		} else if (creatorTypeName.equals("TMConfigurationValue")) {
			prefillInformationForCreateConfigurationValue(attributeHashMap,
					providerLocation, parentArtifact);
		} else if (creatorTypeName.equals("TMTestLog")) {
			prefillInformationForCreateTestLog(attributeHashMap,
					providerLocation, parentArtifact);
		} else if (creatorTypeName.equals("TMAssetRegistry")
				|| creatorTypeName.equals("TMComputer")
				|| creatorTypeName.equals("TMComputerGroup")
				|| creatorTypeName.equals("TMConfiguration")
				|| creatorTypeName.equals("TMIteration")
				|| creatorTypeName.equals("TMTestSuite")
				) {
				
			// TMIteration and TMTestSuite also appear in this condition but are caught by their
			// own earlier branches, so only TMAssetRegistry, TMComputer, TMComputerGroup and
			// TMConfiguration arrive here; they get just ParentFolder, and only when both the
			// location and the parent are given.
			if ((providerLocation != null) && (parentArtifact != null)) {
				prefillInformationForCreateAssetRegistry(
					attributeHashMap, providerLocation, parentArtifact);
			}
		}

		return attributeHashMap;
	}

	/**
	 * Copies the parent's dbid into the new record's ParentFolder field; providerLocation is not
	 * read.
	 */
	private static void prefillInformationForCreateAssetRegistry(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		addAttributeToHashMap(attributeHashMap, parentArtifact, "dbid",
				"ParentFolder");
	}

	/**
	 * The parent is a configured test case: its id, its test type id and its script become the new
	 * log's ConfiguredTestCase, TestType and Script fields.
	 */
	private static void prefillInformationForCreateTestLog(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		addAttributeToHashMap(attributeHashMap, parentArtifact, "id",
				"ConfiguredTestCase");
		addAttributeToHashMap(attributeHashMap, parentArtifact, "TestType.Id",
				"TestType");
		addAttributeToHashMap(attributeHashMap, parentArtifact, "Script",
				"Script");
	}

	/**
	 * The parent is a configuration attribute; its Name prefills the new value's Attribute field.
	 */
	private static void prefillInformationForCreateConfigurationValue(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		addAttributeToHashMap(attributeHashMap, parentArtifact, "Name",
				"Attribute");
	}

	/**
	 * The parent's type decides where the registry comes from. A registry parent gives its own
	 * Name. A plan parent gives its AssetRegistry.Name plus its id as ParentPlan. Any other parent
	 * type adds only Owner. The parent must be non-null.
	 */
	private static void prefillInformationForCreateTestPlan(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		String parentTypeName = parentArtifact.getArtifactType().getTypeName();

		if (parentTypeName.equals("TMAssetRegistry")) {
			addAttributeToHashMap(attributeHashMap, parentArtifact, "Name",
					"AssetRegistry");
		} else if (parentTypeName.equals("TMTestPlan")) {
			addAttributeToHashMap(attributeHashMap, parentArtifact,
					"AssetRegistry.Name", "AssetRegistry");
			addAttributeToHashMap(attributeHashMap, parentArtifact, "id",
					"ParentPlan");
		}
		prefillOwnerAttribute(attributeHashMap, providerLocation);
	}

	/**
	 * The parent's id becomes ParentPlan and its Iterations value is copied under the same name;
	 * Owner is set between the two and touches neither key.
	 */
	public static void prefillInformationForCreateTestCase(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		addAttributeToHashMap(attributeHashMap, parentArtifact, "id",
				"ParentPlan");
		prefillOwnerAttribute(attributeHashMap, providerLocation);
		addAttributeToHashMap(attributeHashMap, parentArtifact, "Iterations",
				"Iterations");
	}

	/**
	 * Configuration is stored even when it is null or empty, but the headline gets it as a suffix
	 * only when it is non-empty. Legacy fields are copied only while the
	 * CQTM_COPY_LEGACY_FOR_NEW_CTC preference is on, and Owner is always set last.
	 */
	public static void prefillInformationForCreateConfiguredTestCase(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact, String configuration) {
		addAttributeToHashMap(attributeHashMap, parentArtifact, "id",
				"TestCase");
		prefillConfigurationHeadline(attributeHashMap, parentArtifact,
				configuration);

		attributeHashMap.put("Configuration", configuration);

		// copy legacy fields from the parent test case if the preference is set
		if (UiPlugin.getDefault().getPreferenceStore().getBoolean(IConstants.CQTM_COPY_LEGACY_FOR_NEW_CTC)) {

			prefillLegacyFields(attributeHashMap, parentArtifact);
		}

		prefillOwnerAttribute(attributeHashMap, providerLocation);
	}
	/**
	 * Copies each field named in TM_LEGACY_FIELDS from the parent under the same key. Unlike
	 * addAttributeToHashMap, it also stores null when a read fails, so any earlier value for that
	 * key is replaced.
	 */
	private static void prefillLegacyFields(HashMap attributeHashMap,
			CQArtifact parentArtifact) {
		
		String sField;
		for (int i = 0; i < TestAssetBrowserConstants.TM_LEGACY_FIELDS.length; i++) {
			
			sField = getAttributeValue(parentArtifact, TestAssetBrowserConstants.TM_LEGACY_FIELDS[i]);
			attributeHashMap.put(TestAssetBrowserConstants.TM_LEGACY_FIELDS[i], sField);
		}
		
	}

	/**
	 * Example: parent headline "Login" with configuration "Windows" gives "Login - Windows"; with
	 * a null or "" configuration the headline is copied unchanged.
	 */
	private static void prefillConfigurationHeadline(HashMap attributeHashMap,
			CQArtifact parentArtifact, String configuration) {
		String headline = getAttributeValue(parentArtifact, "Headline");
		attributeHashMap.put("Headline", headline + 
				((configuration != null && configuration.length() > 0) ? (" - " + configuration) : ""));
	}

	/**
	 * When the parent is a folder, the owning registry is looked up from the folder's
	 * AssetRegistry field and the folder's dbid becomes ParentFolder. Otherwise the parent itself
	 * is treated as the registry.
	 */
	private static void prefillInformationForCreateTestSuite(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		
		CQArtifact parentAR = parentArtifact;
		
		try {
			// A ProviderException anywhere in this block skips the rest of the registry prefill,
			// and the exception is dropped.
			if (parentArtifact.getArtifactType().getTypeName().equals("TMFolder")) {
			
				// identify parent asset registry
				EList arList = ParameterHelper.convertStringsToArtifacts(TestAssetBrowserQueryUtil.getAssetRegistryType(providerLocation),parentArtifact.getAttributeAsString("AssetRegistry")); 
			
				// If the conversion yields no artifacts, parentAR stays the folder, so
				// AssetRegistry is filled from the folder's own Name; only the first converted
				// artifact is used.
				if (arList != null && !arList.isEmpty()) {
					parentAR = (CQArtifact)arList.get(0);
				}
				// add the parent folder info
				addAttributeToHashMap(attributeHashMap, parentArtifact, "dbid",	"ParentFolder");
			}
			// This runs for every parent type that got this far; for a non-folder parent, the
			// parent's own Name fills AssetRegistry.
			addAttributeToHashMap(attributeHashMap, parentAR, "Name", "AssetRegistry");
			
		} catch (ProviderException e) {
			
		}
		
		// Owner is set even when a ProviderException cut the registry lookup short, so the map may
		// then hold Owner and at most ParentFolder.
		prefillOwnerAttribute(attributeHashMap, providerLocation);
	}

	/**
	 * Resolves the registry and parent folder the same way as the test suite filler, but sets no
	 * Owner.
	 */
	private static void prefillInformationForCreateTestIteration(
			HashMap attributeHashMap, ProviderLocation providerLocation,
			CQArtifact parentArtifact) {
		CQArtifact parentAR = parentArtifact;
		
		try {
			if (parentArtifact.getArtifactType().getTypeName().equals("TMFolder")) {
			
				// identify parent asset registry
				EList arList = ParameterHelper.convertStringsToArtifacts(TestAssetBrowserQueryUtil.getAssetRegistryType(providerLocation),parentArtifact.getAttributeAsString("AssetRegistry")); 
			
				if (arList != null && !arList.isEmpty()) {
					parentAR = (CQArtifact)arList.get(0);
				}	
				// add the parent folder info
				addAttributeToHashMap(attributeHashMap, parentArtifact, "dbid",	"ParentFolder");
			}
			addAttributeToHashMap(attributeHashMap, parentAR, "Name", "AssetRegistry");
			
		} catch (ProviderException e) {
			
		}
		
	}

	/**
	 * Owner starts as the login name from the location's authentication; when the ClearQuest
	 * session returns its user login name, that value replaces it, and a CQException keeps the
	 * first one. The authentication must be a CQAuth, or the cast throws ClassCastException.
	 */
	private static void prefillOwnerAttribute(HashMap attributeHashMap,
			ProviderLocation providerLocation) {
		CQAuth cqAuth = (CQAuth) providerLocation
				.getAuthentication();

		String loginName = providerLocation.getAuthentication().getLoginName();

		try {
			loginName = cqAuth.getCQSession().GetUserLoginName();
		} catch (CQException e) {

		}

		attributeHashMap.put("Owner", loginName);
	}

	/**
	 * Callers pass provider field names, some dotted such as "AssetRegistry.Name". A
	 * ProviderException is printed and becomes null, so every caller must allow for a null result.
	 */
	public static String getAttributeValue(CQArtifact artifact,
			String attributeName) {
		String attributeValue = null;
		try {
			attributeValue = artifact
					.getAttributeAsStringByProviderFieldName(attributeName);
		} catch (ProviderException e) {
			e.printStackTrace();
		}
		return attributeValue;
	}

	/**
	 * Stores the parent's value under the new record's field name only when the read gave
	 * non-null, so a failed read leaves any value already in the map untouched.
	 */
	private static void addAttributeToHashMap(HashMap prefillAttributesHashMap,
			CQArtifact parentArtifact, String parentAttributeName,
			String prefillAttributeName) {
		String attributeValue = getAttributeValue(parentArtifact,
				parentAttributeName);
		if (attributeValue != null) {
			prefillAttributesHashMap.put(prefillAttributeName, attributeValue);
		}
	}

	/**
	 * A selected artifact counts as its own parent, and a transient grouping node gives the
	 * artifact it hangs under; any other object, null included, gives null.
	 */
	public static CQArtifact getParentArtifact(Object selectedObject) {
		if (selectedObject instanceof CQArtifact) {
			return (CQArtifact) selectedObject;
		}
		if (selectedObject instanceof TestRecordTransientItemProvider) {
			return ((TestRecordTransientItemProvider) selectedObject)
					.getParentArtifact();
		}
		return null;
	}

	/**
	 * Returns the record types that may be created under the selection. A plan allows plans and
	 * test cases, a configuration attribute allows values, a folder allows folders, and each
	 * transient grouping node allows its one type. Other artifact types and unknown objects give
	 * an empty list.
	 */
	public static Collection getArtifactCreatorNames(Object selectedObject) {
		Collection artifactCreatorNames = new ArrayList();

		if (selectedObject instanceof CQArtifact) {
			String artifactTypeName = ((CQArtifact) selectedObject)
					.getArtifactType().getTypeName();
			if (artifactTypeName.equals("TMTestPlan")) {
				artifactCreatorNames.add("TMTestPlan");
				artifactCreatorNames.add("TMTestCase");
			} else if (artifactTypeName.equals("TMConfigurationAttribute")) {
				artifactCreatorNames.add("TMConfigurationValue");
			} else if (artifactTypeName.equals("TMFolder")) {
				artifactCreatorNames.add("TMFolder");
			}
			
		} else if (selectedObject instanceof TestProjectTransientItemProvider) {
			artifactCreatorNames.add("TMAssetRegistry");
		} else if (selectedObject instanceof TestPlanTransientItemProvider) {
			artifactCreatorNames.add("TMTestPlan");
		} else if (selectedObject instanceof TestIterationTransientItemProvider) {
			artifactCreatorNames.add("TMIteration");
		} else if (selectedObject instanceof TestSuiteTransientItemProvider) {
			artifactCreatorNames.add("TMTestSuite");
		} else if (selectedObject instanceof TestConfigurationTransientItemProvider) {
			artifactCreatorNames.add("TMConfiguration");
		} else if (selectedObject instanceof TestConfigurationAttributesTransientItemProvider) {
			artifactCreatorNames.add("TMConfigurationAttribute");
		} else if (selectedObject instanceof TestComputerGroupTransientItemProvider) {
			artifactCreatorNames.add("TMComputerGroup");
		} else if (selectedObject instanceof TestComputerTransientItemProvider) {
			artifactCreatorNames.add("TMComputer");
		}
		
		return artifactCreatorNames;

	}
	

	/**
	 * Starts from the base icon from getImage(artifact). Only when a composite is asked for and a
	 * base icon exists are the overlays named in imageKey drawn over it through OverlayImageIcon,
	 * and the result is cached; imageKey must then be non-null.
	 */
	public static Image getImage(CQArtifact artifact, boolean isComposite, List imageKey) {
		
		String compositeType = null;
		
		Image image = getImage(artifact);
		
		if (image != null && isComposite) {	
			
			// Joins the keys with no separator, so ["a", "b"] gives "ab". An empty list leaves
			// compositeType null, which StringBuffer appends as the text "null".
			for (int i = 0; i < imageKey.size(); i++) {
				String type = (String) imageKey.get(i);
				if (i == 0) {
					compositeType = type;
				} else {
					compositeType = compositeType + type;
				}
			}
				
			
			
			StringBuffer sb = new StringBuffer();
			// The cache key is the type name, a dot, the base image's hash code, a dot, then the
			// overlay keys joined in order with no separator. Two
			// key lists that join to the same string share one cached image, and so do lists that
			// differ only by how they split.
			sb.append(artifact.getArtifactType().getTypeName()).append(".").append(image.hashCode()).append(".").append(compositeType);
			String compositeImageKey = sb.toString();

			// On a cache hit, the stored image is returned and no overlay is built. On a miss, the
			// new image is stored before it is returned, so later calls with the same key reuse
			// it.
			Image compositeImage =  (Image)compositeImageCache.get(compositeImageKey);
			
			if (compositeImage == null) {
			
				OverlayImageIcon overlayImage =  new OverlayImageIcon(image, CommonImages.getInstance(), imageKey);
				image = overlayImage.getImage();
				compositeImageCache.put(compositeImageKey, image);
				
				return image;
				
			} else {
				
				return compositeImage;
			}
		} 
		
		return image;
	}
	/**
	 * Checks run in a fixed order and the first match wins. Computers and computer groups share
	 * the configuration icon. Configuration values and any unlisted type give null. Test cases,
	 * suites and configured test cases may read State through their helpers.
	 */
	public static Image getImage(CQArtifact artifact) {
		if (isAssetRegistry(artifact)) {
			return projectImage;
		}

		if (isTestPlan(artifact)) {
			return testPlanImage;
		}

		if (isTestCase(artifact)) {
			return getImageForTestCase(artifact);
		}

		if (isTestSuite(artifact)) {
			return getImageForTestSuite(artifact);
		}

		if (isConfiguredTestCase(artifact)) {
			return getImageForCTC(artifact);
		}

		if (isIteration(artifact)) {
			return iterationImage;
		}

		if (isConfiguration(artifact)) {
			return configurationImage;
		}

		if (isConfigurationAttribute(artifact)) {
			return configurationAttributeImage;
		}

		if (isFileLocation(artifact)) {
			return fileLocationImage;
		}

		if (isTestLog(artifact)) {

			// A failed Verdict read gives null, which calculateImage turns into the inconclusive
			// icon.
			String value = getAttributeValue(artifact, "Verdict");
			return calculateImage(value);
			
		}

		if (isSuiteLog(artifact)) {
			return suiteLogImage;
		}
		
		if (isComputer(artifact)){
			return configurationImage;	
		}
		if (isComputerGroup(artifact)){
			return configurationImage;
		}
		
		if (isFolder(artifact)) {
			return folderImage;
		}
		
		return null;
	}

	/**
	 * @return true if the generic icon is to be shown without reading the record state,
	 *         false if the state-specific icon is to be looked up
	 */
	private static boolean useFastIcons() {
		// a pending icon refresh forces one state lookup and is then reset
		String refresh=System.getProperty("CQTM.iconRefresh");
		if (refresh!=null&&refresh.equalsIgnoreCase("true")) {
			System.setProperty("CQTM.iconRefresh", "false");
			return false;
		}
		// With neither property set, fast icons are on and generic icons are shown. Setting
		// CQTM.fastIcons to "false", in any case, makes every call read the state. A pending
		// refresh is used up by whichever of the three state helpers runs first.
		String fastIcons=System.getProperty("CQTM.fastIcons");
		if (fastIcons!=null&&fastIcons.equalsIgnoreCase("false")) {
			return false;
		}
		return true;
	}

	/**
	 * An Implemented or Blocked state, matched in any case, picks its own icon; any other state,
	 * or a failed read, keeps testSuiteImage.
	 */
	private static Image getImageForTestSuite(CQArtifact artifact) {

		Image image = testSuiteImage;

		if (!useFastIcons()) {
			String state = getAttributeValue(artifact, "State");
			
			if (state != null) {
				if (state.equalsIgnoreCase("Implemented")) {
				
					image = testSuiteImplemented;
				
				} else if (state.equalsIgnoreCase("Blocked")) {
					
					image = testSuiteBlocked;
				} 
				
			}	 
		}
		return image;
	}

	/**
	 * Implemented and Blocked map straight to their icons. Draft picks the script icon only when
	 * Script is non-empty. Any other state, or a failed State read, keeps configuredTestCaseImage.
	 */
	private static Image getImageForCTC(CQArtifact artifact) {
		Image image = configuredTestCaseImage;

		if (!useFastIcons()) {
			String state = getAttributeValue(artifact, "State");

			if (state != null) {
				if (state.equalsIgnoreCase("Implemented")) {
					image = ctcImplementedImage;
				} else if (state.equalsIgnoreCase("Draft")) {

					String script = getAttributeValue(artifact, "Script");
					if (script != null && script.length() > 0) {
						image = ctcWScript;
					} else {
						image = ctcDraftImage;
					}

				} else if (state.equalsIgnoreCase("Blocked")) {
					image = ctcBlockedImage;
				}
			}
		}
		return image;
	}

	/**
	 * Draft picks the script icon when DefaultScript is non-empty and the draft icon otherwise,
	 * and Planned picks testCasePlanned; any other or unreadable state keeps testCaseImage.
	 */
	private static Image getImageForTestCase(CQArtifact artifact) {

		Image image = testCaseImage;

		if (!useFastIcons()) {
			String state = getAttributeValue(artifact, "State");

			if (state != null) {
				if (state.equalsIgnoreCase("Draft")) {

					String defaultScript = getAttributeValue(artifact,
							"DefaultScript");
					if (defaultScript != null && defaultScript.length() > 0) {
						image = testCaseWScript;
					} else {
						image = testCaseDraft;
					}

				} else if (state.equalsIgnoreCase("Planned")) {
					image = testCasePlanned;
				}
			}

		}
		return image;
	}

	/**
	 * Matching ignores case, so "PASS" and "pass" both give passImage; null or any other text
	 * falls through to inconclusiveImage, the same as "inconclusive".
	 */
	public static Image calculateImage(String verdict) {
		if (verdict != null) {
			if (verdict.equalsIgnoreCase("pass")) {
				return passImage;
			}
			if (verdict.equalsIgnoreCase("fail")) {
				return failImage;
			}
			if (verdict.equalsIgnoreCase("error")) {
				return errorImage;
			}
			if (verdict.equalsIgnoreCase("inconclusive")) {
				return inconclusiveImage;
			}
		}
		return inconclusiveImage;

	}

	/**
	 * Returns the full name, never shortened.
	 */
	public static String getDisplayName(CQArtifact artifact) {
		return getDisplayName(artifact, false);
	}
	
	/**
	 * Reads the field chosen by getFieldName. A test log gives "name (endTime)", so headline Login
	 * with end time T gives "Login (T)", and an unreadable part shows as the text null. A type
	 * with no field gives "Attribute not loaded".
	 */
	public static String getDisplayName(CQArtifact artifact, boolean bConsiderShortening) {
		String fieldName = getFieldName(artifact);
		String artifactTypeName = artifact.getArtifactType().getTypeName();
		if (artifactTypeName.equals("TMTestLog")) {
			String displayName = getAttributeValue(artifact, fieldName);
			String endTime = getAttributeValue(artifact, "EndTime");
			StringBuffer sb = new StringBuffer(String.valueOf(displayName));
			sb.append(" (").append(endTime).append(")");
			return sb.toString();
		} else if (fieldName != null) {
			String displayName = getAttributeValue(artifact, fieldName);
			
			if (bConsiderShortening && displayName != null) {
				if (UiPlugin.getDefault().getPreferenceStore().getBoolean(IConstants.ABBREVIATE_HEADLINE)) {
					// The abbreviate_length system property replaces the default of 30 only when
					// it parses as an integer above 3; otherwise 30 stays.
					String s = System.getProperty("abbreviate_length");
					int maxlen = 30;
					if (s != null) {
						try {
							Integer i = Integer.valueOf(s);
							if (i.intValue() > 3) {
								maxlen = i.intValue();
							}
						} catch (NumberFormatException e) {
							// default to 30
						}
					}
					// displayName can be null when the attribute read failed. A null name is
					// returned without shortening.
					int len = displayName.length();
					// Example with maxlen 30 and a 40-character name: the first 15 characters are
					// kept, then "...", then characters from index 26 to the end (14 of them), for
					// 32 characters in all.
					if (len > maxlen) {
						StringBuffer sb = new StringBuffer(
								displayName.substring(0, maxlen/2));
						sb.append("...");
						sb.append(displayName.substring(len-maxlen/2+1, len));
						displayName = sb.toString();
					}
				}
			}

			return displayName;
		} else {
			return "Attribute not loaded";
		}
	}

	/**
	 * Maps a type to the field that holds its display text. Test logs and suite logs read the
	 * headline of their related record. Any unlisted type gives null.
	 */
	public static String getFieldName(CQArtifact artifact) {
		String artifactTypeName = artifact.getArtifactType().getTypeName();
		if (artifactTypeName.equals("TMTestPlan")
				|| artifactTypeName.equals("TMTestCase")
				|| artifactTypeName.equals("TMTestSuite")
				|| artifactTypeName.equals("TMConfiguredTestCase")) {
			return "Headline";
		} else if (artifactTypeName.equals("TMIteration")
				|| artifactTypeName.equals("TMConfiguration")
				|| artifactTypeName.equals("TMAssetRegistry")
				|| artifactTypeName.equals("TMFolder")
				|| artifactTypeName.equals("TMFileLocation")
				|| artifactTypeName.equals("TMConfigurationAttribute")
				|| artifactTypeName.equals("TMComputer")
				|| artifactTypeName.equals("TMComputerGroup")
				) {
			return "Name";
		} else if (artifactTypeName.equals("TMTestLog")) {
			return "ConfiguredTestCase.Headline";
		} else if (artifactTypeName.equals("TMSuiteLog")) {
			return "Suite.Headline";
		} else if (artifactTypeName.equals("TMConfigurationValue")) {
			return "Value";
		} else {
			return null;
		}
	} 
	
	
	/**
	 * Compares each artifact's registry name with the first one's and returns false at the first
	 * mismatch; one artifact gives true. The collection must not be empty, since next() on an
	 * empty iterator throws NoSuchElementException.
	 */
	public static boolean allArtifactsBelongToSameAssetRegistry(Collection artifacts) {
		
		CQArtifact art;
		
		Iterator ii = artifacts.iterator();
	
		art = (CQArtifact) ii.next();	

		String assetRegistry = TMQueryUtil.getAssetRegistryName(art);
		
		while (ii.hasNext()) {
	
			art = (CQArtifact) ii.next();


			if (!assetRegistry.equals(TMQueryUtil.getAssetRegistryName(art))) {		
	
				return false;
			}
		} 
		
		return true;
	} 

	/**
	 * Stops at the first artifact that is not modifiable; an empty collection gives true.
	 */
	public static boolean allArtifactsModifiable(Collection artifacts) {
		Iterator ii = artifacts.iterator();
		
		boolean bModifiable = true;
		while (ii.hasNext() && bModifiable) {
			CQArtifact art = (CQArtifact) ii.next();	
			bModifiable = isModifiable(art);
		}
		return bModifiable;
	}
	
	/**
	 * An artifact counts as modifiable when RecordHelper finds a modify action for it; a
	 * CQException counts as not modifiable.
	 */
	public static boolean isModifiable(CQArtifact art) {
		boolean bModifiable = false;
		try {
			CQAction action = RecordHelper.getAction(art, Constants.LB_MODIFY);
			bModifiable = (action != null);
		} catch (CQException e) {
			
		}

		return bModifiable;
	}
	
	/**
	 * Uses the same first-element comparison on the TestCase field, but read errors are not caught
	 * here and reach the caller as ProviderException; the collection must not be empty.
	 */
	public static boolean allConfigTestCasesBelongToSameParent(Collection artifacts) throws ProviderException {
		
		CQArtifact art;
		
		Iterator ii = artifacts.iterator();
	
		art = (CQArtifact) ii.next();
		
		String parentTestCase = art.getAttributeAsStringByProviderFieldName("TestCase");
		
		while (ii.hasNext()) {
		
			art = (CQArtifact) ii.next();

			String testCase = art.getAttributeAsStringByProviderFieldName("TestCase");

			if (!testCase.equals(parentTestCase)) {
			
				return false;
			}
		} 
		
		return true;
	} 
	
	/**
	 * Artifacts match when their ParentPlan.dbid equals the first artifact's; the collection must
	 * not be empty.
	 */
	public static boolean allTestCasesBelongToSameTestPlan(Collection artifacts) {
		
		CQArtifact art;
		
		Iterator ii = artifacts.iterator();
	
		art = (CQArtifact) ii.next();	

		String regName = getAttributeValue(art, "ParentPlan.dbid");
		
		while (ii.hasNext()) {
	
			art = (CQArtifact) ii.next();


			if (!getAttributeValue(art, "ParentPlan.dbid").equals(regName)) {		
	
				return false;
			}
		} 
		
		return true;
	} 

	/**
	 * Each artifact must match the first on both AssetRegistry.Name and ParentPlan; a difference
	 * in either returns false. The collection must not be empty.
	 */
	public static boolean allTestPlansBelongToSameParent(Collection artifacts) {
		
		CQArtifact art;
		
		Iterator ii = artifacts.iterator();
	
		art = (CQArtifact) ii.next();	

		String regName = getAttributeValue(art, "AssetRegistry.Name");
		String parentPlan =  getAttributeValue(art, "ParentPlan");
		
		while (ii.hasNext()) {
	
			art = (CQArtifact) ii.next();


			if (!getAttributeValue(art, "AssetRegistry.Name").equals(regName) ||
					!getAttributeValue(art, "ParentPlan").equals(parentPlan)) {		
	
				return false;
			}
		} 
		
		return true;
	} 

	/**
	 * Compares only AssetRegistry.Name with the first artifact's; the collection must not be
	 * empty.
	 */
	public static boolean allTestPlansBelongToSameAssetRegistry(Collection artifacts) {
		
		CQArtifact art;
		
		Iterator ii = artifacts.iterator();
	
		art = (CQArtifact) ii.next();	

		String regName = getAttributeValue(art, "AssetRegistry.Name");
		
		while (ii.hasNext()) {
	
			art = (CQArtifact) ii.next();


			if (!getAttributeValue(art, "AssetRegistry.Name").equals(regName)) {		
	
				return false;
			}
		} 
		
		return true;
	} 

	/**
	 * @param selectedObject ClearQuest or TestRecord Artifact
	 * @return providerLocation
	 */
	public static ProviderLocation getProviderLocation(Object selectedObject) {
		ProviderLocation providerLocation = null;
		// Any other object, null included, leaves the result null.
		if (selectedObject instanceof TestRecordTransientItemProvider) {
			TestRecordTransientItemProvider testRecordTransientItemProvider = (TestRecordTransientItemProvider) selectedObject;
			providerLocation = testRecordTransientItemProvider
					.getProviderLocation();
		} else if (selectedObject instanceof CQArtifact) {
			providerLocation = ((CQArtifact) selectedObject)
					.getProviderLocation();
		}

		return providerLocation;
	}
	
	/**
	 * A ProviderException counts as not mastered locally.
	 */
	public static boolean isMasteredLocally(CQArtifact artifact) {
		
		try {
			
			return artifact.isMasteredLocally();
			
		} catch (ProviderException e) {
			
		}
		
		return false;
		
		
	}
	
	/**
	 * An empty collection gives true. The loop stops at the first artifact that is not mastered
	 * locally, and a ProviderException from any artifact makes the whole result false.
	 */
	public static boolean isAllMasteredLocally(Collection artifacts) {
		
		try {
			Iterator i = artifacts.iterator();
		
			CQArtifact artifact;
		
			while (i.hasNext()){
			
				artifact = (CQArtifact) i.next();
				
				if (!artifact.isMasteredLocally()) {
					return false;
				}
			}

		} catch (ProviderException e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * True only when the provider location defines an artifact type named TMComputer.
	 */
	public static boolean containsComputerArtifactType(ProviderLocation providerLocation){
		ArtifactType computerArtifactType=null;
		computerArtifactType = providerLocation.getArtifactType("TMComputer");
		if(computerArtifactType!=null)
			return true;
		else
			return false;
	}
	
	/**
	 * True only when the provider location defines an artifact type named TMFolder.
	 */
	public static boolean containsFolderArtifactType(ProviderLocation providerLocation){
		ArtifactType folderArtifactType=null;
		folderArtifactType = providerLocation.getArtifactType("TMFolder");
		if(folderArtifactType!=null)
			return true;
		else
			return false;
	}
	
	/**
	 * True only when the provider location defines an artifact type named TMComputerGroup.
	 */
	public static boolean containsComputerGroupArtifactType(ProviderLocation providerLocation){
		ArtifactType computerGpArtifactType=null;
		computerGpArtifactType = providerLocation.getArtifactType("TMComputerGroup");
		if(computerGpArtifactType!=null)
			return true;
		else
			return false;
	}
	
	
	
	
	
	
}
