/*
 * Declares the metadata contract for an EMF model of form controls, pages and layout data: each
 * classifier gets an integer classifier id, each structural feature gets an integer feature id per
 * class, and accessor methods return the matching EClass, EAttribute, EReference, EEnum or
 * EDataType objects. The one shared instance, eINSTANCE, is built by FormfieldPackageImpl.init(),
 * and every accessor is called through it. Twelve classes, FormField among them, share the same 25
 * leading feature ids (0–24) and append their own from 25 upward. Each class's feature count
 * equals its highest feature id plus one, or zero for a class with none. Classifier ids 0–22 are
 * each used once, but they are not declared in numeric order.
 */
package com.ibm.rational.dct.core.formfield;

import com.ibm.rational.dct.core.formfield.impl.FormfieldPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so an instance of this interface is itself the runtime package object that
 * holds the classifiers described here. An interface cannot be constructed, so callers go through
 * eINSTANCE.
 */
public interface FormfieldPackage extends EPackage
{
    /**
     * Package name as EMF reports it from getName(); it is separate from the namespace URI and
     * prefix below.
     */
    public static final String eNAME = "formfield"; //$NON-NLS-1$
    /**
     * EMF keys packages by namespace URI in EPackage.Registry and writes it as the namespace of
     * serialized models, so changing this string would stop existing documents from resolving to
     * this package.
     */
    public static final String eNS_URI = "http:///com/ibm/rational/dct/core/formfield.ecore"; //$NON-NLS-1$
    /**
     * XML namespace prefix that EMF pairs with eNS_URI when it serializes instances of this
     * package.
     */
    public static final String eNS_PREFIX = "com.ibm.rational.dct.core.formfield"; //$NON-NLS-1$

    /**
     * This field is not a compile-time constant, so its first read initializes the interface and
     * runs FormfieldPackageImpl.init(). The int and String fields are Java constant variables, and
     * reading them does not initialize the interface. All get… methods are instance methods, so
     * they need this object.
     */
    public static final FormfieldPackage eINSTANCE = FormfieldPackageImpl.init();

    /**
     * Classifier id of the base form field class. Its ids 0–24 recur unchanged in eleven other
     * blocks, so renumbering one here means renumbering the same-named constant in each of those
     * blocks.
     */
    public static final int FORM_FIELD = 7;
    public static final int FORM_FIELD__NAME = 0;
    public static final int FORM_FIELD__PROVIDER_FIELD_NAME = 1;
    public static final int FORM_FIELD__READ_ONLY = 2;
    public static final int FORM_FIELD__HIDDEN = 3;
    public static final int FORM_FIELD__FILE_RESOURCE = 4;
    public static final int FORM_FIELD__VALUE = 5;
    public static final int FORM_FIELD__HELP = 6;
    public static final int FORM_FIELD__DESCRIPTOR = 7;
    public static final int FORM_FIELD__ASSOC_ARTIFACT = 8;
    public static final int FORM_FIELD__UI = 9;
    public static final int FORM_FIELD__PROVIDER_VALUE = 10;
    public static final int FORM_FIELD__MESSAGE_TEXT = 11;
    public static final int FORM_FIELD__CHILDREN = 12;
    public static final int FORM_FIELD__CAPTION = 13;
    public static final int FORM_FIELD__WEB_DEPENDENT_FIELDS = 14;
    public static final int FORM_FIELD__ASSOCIATED_ITEM_NAME = 15;
    public static final int FORM_FIELD__AUTO_SORT = 16;
    public static final int FORM_FIELD__PAGE = 17;
    public static final int FORM_FIELD__ITEM_NAME = 18;
    public static final int FORM_FIELD__FONT_SCHEME = 19;
    public static final int FORM_FIELD__ACTION = 20;
    public static final int FORM_FIELD__FORM_DATA = 21;
    public static final int FORM_FIELD__ARTIFACT_TYPE = 22;
    public static final int FORM_FIELD__CONTEXT_MENU_HOOKS = 23;
    public static final int FORM_FIELD__TAB_ORDER = 24;
    /**
     * Under EMF's convention a class's feature count is also the first free id for any class that
     * extends its features. Here 25 is where ListControl, Button, TextField and the other control
     * classes start their own ids.
     */
    public static final int FORM_FIELD_FEATURE_COUNT = 25;

    /**
     * ListControl keeps all 25 form field ids and adds one, so its count is 25 + 1 = 26.
     */
    public static final int LIST_CONTROL = 12;
    public static final int LIST_CONTROL__NAME = 0;
    public static final int LIST_CONTROL__PROVIDER_FIELD_NAME = 1;
    public static final int LIST_CONTROL__READ_ONLY = 2;
    public static final int LIST_CONTROL__HIDDEN = 3;
    public static final int LIST_CONTROL__FILE_RESOURCE = 4;
    public static final int LIST_CONTROL__VALUE = 5;
    public static final int LIST_CONTROL__HELP = 6;
    public static final int LIST_CONTROL__DESCRIPTOR = 7;
    public static final int LIST_CONTROL__ASSOC_ARTIFACT = 8;
    public static final int LIST_CONTROL__UI = 9;
    public static final int LIST_CONTROL__PROVIDER_VALUE = 10;
    public static final int LIST_CONTROL__MESSAGE_TEXT = 11;
    public static final int LIST_CONTROL__CHILDREN = 12;
    public static final int LIST_CONTROL__CAPTION = 13;
    public static final int LIST_CONTROL__WEB_DEPENDENT_FIELDS = 14;
    public static final int LIST_CONTROL__ASSOCIATED_ITEM_NAME = 15;
    public static final int LIST_CONTROL__AUTO_SORT = 16;
    public static final int LIST_CONTROL__PAGE = 17;
    public static final int LIST_CONTROL__ITEM_NAME = 18;
    public static final int LIST_CONTROL__FONT_SCHEME = 19;
    public static final int LIST_CONTROL__ACTION = 20;
    public static final int LIST_CONTROL__FORM_DATA = 21;
    public static final int LIST_CONTROL__ARTIFACT_TYPE = 22;
    public static final int LIST_CONTROL__CONTEXT_MENU_HOOKS = 23;
    public static final int LIST_CONTROL__TAB_ORDER = 24;
    /**
     * Backed by getListControl_Columns(), which returns an EReference, so this feature links to
     * other objects rather than holding a plain value.
     */
    public static final int LIST_CONTROL__COLUMNS = 25;
    public static final int LIST_CONTROL_FEATURE_COUNT = 26;

    /**
     * Holds the lowest classifier id, 0. Its feature layout matches ListControl's id for id,
     * COLUMNS at 25 included. Its only accessor is getAttachmentControl(); no
     * AttachmentControl-specific feature accessor is declared.
     */
    public static final int ATTACHMENT_CONTROL = 0;
    public static final int ATTACHMENT_CONTROL__NAME = 0;
    public static final int ATTACHMENT_CONTROL__PROVIDER_FIELD_NAME = 1;
    public static final int ATTACHMENT_CONTROL__READ_ONLY = 2;
    public static final int ATTACHMENT_CONTROL__HIDDEN = 3;
    public static final int ATTACHMENT_CONTROL__FILE_RESOURCE = 4;
    public static final int ATTACHMENT_CONTROL__VALUE = 5;
    public static final int ATTACHMENT_CONTROL__HELP = 6;
    public static final int ATTACHMENT_CONTROL__DESCRIPTOR = 7;
    public static final int ATTACHMENT_CONTROL__ASSOC_ARTIFACT = 8;
    public static final int ATTACHMENT_CONTROL__UI = 9;
    public static final int ATTACHMENT_CONTROL__PROVIDER_VALUE = 10;
    public static final int ATTACHMENT_CONTROL__MESSAGE_TEXT = 11;
    public static final int ATTACHMENT_CONTROL__CHILDREN = 12;
    public static final int ATTACHMENT_CONTROL__CAPTION = 13;
    public static final int ATTACHMENT_CONTROL__WEB_DEPENDENT_FIELDS = 14;
    public static final int ATTACHMENT_CONTROL__ASSOCIATED_ITEM_NAME = 15;
    public static final int ATTACHMENT_CONTROL__AUTO_SORT = 16;
    public static final int ATTACHMENT_CONTROL__PAGE = 17;
    public static final int ATTACHMENT_CONTROL__ITEM_NAME = 18;
    public static final int ATTACHMENT_CONTROL__FONT_SCHEME = 19;
    public static final int ATTACHMENT_CONTROL__ACTION = 20;
    public static final int ATTACHMENT_CONTROL__FORM_DATA = 21;
    public static final int ATTACHMENT_CONTROL__ARTIFACT_TYPE = 22;
    public static final int ATTACHMENT_CONTROL__CONTEXT_MENU_HOOKS = 23;
    public static final int ATTACHMENT_CONTROL__TAB_ORDER = 24;
    public static final int ATTACHMENT_CONTROL__COLUMNS = 25;
    public static final int ATTACHMENT_CONTROL_FEATURE_COUNT = 26;

    /**
     * Button adds five features after the shared 25, ids 25–29, so its count is 25 + 5 = 30.
     */
    public static final int BUTTON = 1;
    public static final int BUTTON__NAME = 0;
    public static final int BUTTON__PROVIDER_FIELD_NAME = 1;
    public static final int BUTTON__READ_ONLY = 2;
    public static final int BUTTON__HIDDEN = 3;
    public static final int BUTTON__FILE_RESOURCE = 4;
    public static final int BUTTON__VALUE = 5;
    public static final int BUTTON__HELP = 6;
    public static final int BUTTON__DESCRIPTOR = 7;
    public static final int BUTTON__ASSOC_ARTIFACT = 8;
    public static final int BUTTON__UI = 9;
    public static final int BUTTON__PROVIDER_VALUE = 10;
    public static final int BUTTON__MESSAGE_TEXT = 11;
    public static final int BUTTON__CHILDREN = 12;
    public static final int BUTTON__CAPTION = 13;
    public static final int BUTTON__WEB_DEPENDENT_FIELDS = 14;
    public static final int BUTTON__ASSOCIATED_ITEM_NAME = 15;
    public static final int BUTTON__AUTO_SORT = 16;
    public static final int BUTTON__PAGE = 17;
    public static final int BUTTON__ITEM_NAME = 18;
    public static final int BUTTON__FONT_SCHEME = 19;
    public static final int BUTTON__ACTION = 20;
    public static final int BUTTON__FORM_DATA = 21;
    public static final int BUTTON__ARTIFACT_TYPE = 22;
    public static final int BUTTON__CONTEXT_MENU_HOOKS = 23;
    public static final int BUTTON__TAB_ORDER = 24;
    /**
     * All five button-only features are attributes: getButton_PreClickHook() and the four
     * accessors after it each return EAttribute.
     */
    public static final int BUTTON__PRE_CLICK_HOOK = 25;
    public static final int BUTTON__POST_CLICK_HOOK = 26;
    public static final int BUTTON__BUTTON_TYPE = 27;
    public static final int BUTTON__PRE_CLICK_HOOK_ENABLED_FOR_WEB = 28;
    public static final int BUTTON__POST_CLICK_ENABLED_FOR_WEB = 29;
    public static final int BUTTON_FEATURE_COUNT = 30;

    /**
     * Cloneable has classifier id 17 and a feature count of 0, so it has no feature ids of its
     * own.
     */
    public static final int CLONEABLE = 17;
    public static final int CLONEABLE_FEATURE_COUNT = 0;

    /**
     * FormData's five ids, 0–4, form the start of Caption's layout as well.
     */
    public static final int FORM_DATA = 19;
    public static final int FORM_DATA__HEIGHT = 0;
    public static final int FORM_DATA__WIDTH = 1;
    public static final int FORM_DATA__HORIZONTAL_SPAN = 2;
    public static final int FORM_DATA__VERTICAL_SPAN = 3;
    /**
     * BOUNDS is the only reference among FormData's features, since getFormData_Bounds() returns
     * an EReference. The other four features are attributes.
     */
    public static final int FORM_DATA__BOUNDS = 4;
    public static final int FORM_DATA_FEATURE_COUNT = 5;

    /**
     * Caption's ids 0–4 carry the same names and numbers as FormData's, and NAME follows them.
     */
    public static final int CAPTION = 2;
    public static final int CAPTION__HEIGHT = 0;
    public static final int CAPTION__WIDTH = 1;
    public static final int CAPTION__HORIZONTAL_SPAN = 2;
    public static final int CAPTION__VERTICAL_SPAN = 3;
    public static final int CAPTION__BOUNDS = 4;
    /**
     * NAME is 5 here but 0 in the form field classes, because the five FormData-shaped ids come
     * first. A shared constant name does not imply a shared number across classes.
     */
    public static final int CAPTION__NAME = 5;
    public static final int CAPTION_FEATURE_COUNT = 6;

    /**
     * CheckBox adds two attributes at 25 and 26, so its count is 25 + 2 = 27.
     */
    public static final int CHECK_BOX = 3;
    public static final int CHECK_BOX__NAME = 0;
    public static final int CHECK_BOX__PROVIDER_FIELD_NAME = 1;
    public static final int CHECK_BOX__READ_ONLY = 2;
    public static final int CHECK_BOX__HIDDEN = 3;
    public static final int CHECK_BOX__FILE_RESOURCE = 4;
    public static final int CHECK_BOX__VALUE = 5;
    public static final int CHECK_BOX__HELP = 6;
    public static final int CHECK_BOX__DESCRIPTOR = 7;
    public static final int CHECK_BOX__ASSOC_ARTIFACT = 8;
    public static final int CHECK_BOX__UI = 9;
    public static final int CHECK_BOX__PROVIDER_VALUE = 10;
    public static final int CHECK_BOX__MESSAGE_TEXT = 11;
    public static final int CHECK_BOX__CHILDREN = 12;
    public static final int CHECK_BOX__CAPTION = 13;
    public static final int CHECK_BOX__WEB_DEPENDENT_FIELDS = 14;
    public static final int CHECK_BOX__ASSOCIATED_ITEM_NAME = 15;
    public static final int CHECK_BOX__AUTO_SORT = 16;
    public static final int CHECK_BOX__PAGE = 17;
    public static final int CHECK_BOX__ITEM_NAME = 18;
    public static final int CHECK_BOX__FONT_SCHEME = 19;
    public static final int CHECK_BOX__ACTION = 20;
    public static final int CHECK_BOX__FORM_DATA = 21;
    public static final int CHECK_BOX__ARTIFACT_TYPE = 22;
    public static final int CHECK_BOX__CONTEXT_MENU_HOOKS = 23;
    public static final int CHECK_BOX__TAB_ORDER = 24;
    public static final int CHECK_BOX__CHECKED_VALUE = 25;
    public static final int CHECK_BOX__UNCHECKED_VALUE = 26;
    public static final int CHECK_BOX_FEATURE_COUNT = 27;

    /**
     * TextField adds seven attributes, ids 25–31, so its count is 25 + 7 = 32, the largest feature
     * count in the package.
     */
    public static final int TEXT_FIELD = 16;
    public static final int TEXT_FIELD__NAME = 0;
    public static final int TEXT_FIELD__PROVIDER_FIELD_NAME = 1;
    public static final int TEXT_FIELD__READ_ONLY = 2;
    public static final int TEXT_FIELD__HIDDEN = 3;
    public static final int TEXT_FIELD__FILE_RESOURCE = 4;
    public static final int TEXT_FIELD__VALUE = 5;
    public static final int TEXT_FIELD__HELP = 6;
    public static final int TEXT_FIELD__DESCRIPTOR = 7;
    public static final int TEXT_FIELD__ASSOC_ARTIFACT = 8;
    public static final int TEXT_FIELD__UI = 9;
    public static final int TEXT_FIELD__PROVIDER_VALUE = 10;
    public static final int TEXT_FIELD__MESSAGE_TEXT = 11;
    public static final int TEXT_FIELD__CHILDREN = 12;
    public static final int TEXT_FIELD__CAPTION = 13;
    public static final int TEXT_FIELD__WEB_DEPENDENT_FIELDS = 14;
    public static final int TEXT_FIELD__ASSOCIATED_ITEM_NAME = 15;
    public static final int TEXT_FIELD__AUTO_SORT = 16;
    public static final int TEXT_FIELD__PAGE = 17;
    public static final int TEXT_FIELD__ITEM_NAME = 18;
    public static final int TEXT_FIELD__FONT_SCHEME = 19;
    public static final int TEXT_FIELD__ACTION = 20;
    public static final int TEXT_FIELD__FORM_DATA = 21;
    public static final int TEXT_FIELD__ARTIFACT_TYPE = 22;
    public static final int TEXT_FIELD__CONTEXT_MENU_HOOKS = 23;
    public static final int TEXT_FIELD__TAB_ORDER = 24;
    public static final int TEXT_FIELD__HSCROLL = 25;
    public static final int TEXT_FIELD__VSCROLL = 26;
    public static final int TEXT_FIELD__AUTO_HSCROLL = 27;
    public static final int TEXT_FIELD__AUTO_VSCROLL = 28;
    public static final int TEXT_FIELD__MULTI_LINE = 29;
    public static final int TEXT_FIELD__DATE_CODE = 30;
    public static final int TEXT_FIELD__TIME_CODE = 31;
    public static final int TEXT_FIELD_FEATURE_COUNT = 32;

    /**
     * DuplicateBase repeats TextField's layout id for id, HSCROLL through TIME_CODE included.
     * getDuplicateBase() is its only accessor.
     */
    public static final int DUPLICATE_BASE = 4;
    public static final int DUPLICATE_BASE__NAME = 0;
    public static final int DUPLICATE_BASE__PROVIDER_FIELD_NAME = 1;
    public static final int DUPLICATE_BASE__READ_ONLY = 2;
    public static final int DUPLICATE_BASE__HIDDEN = 3;
    public static final int DUPLICATE_BASE__FILE_RESOURCE = 4;
    public static final int DUPLICATE_BASE__VALUE = 5;
    public static final int DUPLICATE_BASE__HELP = 6;
    public static final int DUPLICATE_BASE__DESCRIPTOR = 7;
    public static final int DUPLICATE_BASE__ASSOC_ARTIFACT = 8;
    public static final int DUPLICATE_BASE__UI = 9;
    public static final int DUPLICATE_BASE__PROVIDER_VALUE = 10;
    public static final int DUPLICATE_BASE__MESSAGE_TEXT = 11;
    public static final int DUPLICATE_BASE__CHILDREN = 12;
    public static final int DUPLICATE_BASE__CAPTION = 13;
    public static final int DUPLICATE_BASE__WEB_DEPENDENT_FIELDS = 14;
    public static final int DUPLICATE_BASE__ASSOCIATED_ITEM_NAME = 15;
    public static final int DUPLICATE_BASE__AUTO_SORT = 16;
    public static final int DUPLICATE_BASE__PAGE = 17;
    public static final int DUPLICATE_BASE__ITEM_NAME = 18;
    public static final int DUPLICATE_BASE__FONT_SCHEME = 19;
    public static final int DUPLICATE_BASE__ACTION = 20;
    public static final int DUPLICATE_BASE__FORM_DATA = 21;
    public static final int DUPLICATE_BASE__ARTIFACT_TYPE = 22;
    public static final int DUPLICATE_BASE__CONTEXT_MENU_HOOKS = 23;
    public static final int DUPLICATE_BASE__TAB_ORDER = 24;
    public static final int DUPLICATE_BASE__HSCROLL = 25;
    public static final int DUPLICATE_BASE__VSCROLL = 26;
    public static final int DUPLICATE_BASE__AUTO_HSCROLL = 27;
    public static final int DUPLICATE_BASE__AUTO_VSCROLL = 28;
    public static final int DUPLICATE_BASE__MULTI_LINE = 29;
    public static final int DUPLICATE_BASE__DATE_CODE = 30;
    public static final int DUPLICATE_BASE__TIME_CODE = 31;
    public static final int DUPLICATE_BASE_FEATURE_COUNT = 32;

    /**
     * ListBox adds a single attribute, USE_EDIT, at 25, so its count is 26.
     */
    public static final int LIST_BOX = 18;
    public static final int LIST_BOX__NAME = 0;
    public static final int LIST_BOX__PROVIDER_FIELD_NAME = 1;
    public static final int LIST_BOX__READ_ONLY = 2;
    public static final int LIST_BOX__HIDDEN = 3;
    public static final int LIST_BOX__FILE_RESOURCE = 4;
    public static final int LIST_BOX__VALUE = 5;
    public static final int LIST_BOX__HELP = 6;
    public static final int LIST_BOX__DESCRIPTOR = 7;
    public static final int LIST_BOX__ASSOC_ARTIFACT = 8;
    public static final int LIST_BOX__UI = 9;
    public static final int LIST_BOX__PROVIDER_VALUE = 10;
    public static final int LIST_BOX__MESSAGE_TEXT = 11;
    public static final int LIST_BOX__CHILDREN = 12;
    public static final int LIST_BOX__CAPTION = 13;
    public static final int LIST_BOX__WEB_DEPENDENT_FIELDS = 14;
    public static final int LIST_BOX__ASSOCIATED_ITEM_NAME = 15;
    public static final int LIST_BOX__AUTO_SORT = 16;
    public static final int LIST_BOX__PAGE = 17;
    public static final int LIST_BOX__ITEM_NAME = 18;
    public static final int LIST_BOX__FONT_SCHEME = 19;
    public static final int LIST_BOX__ACTION = 20;
    public static final int LIST_BOX__FORM_DATA = 21;
    public static final int LIST_BOX__ARTIFACT_TYPE = 22;
    public static final int LIST_BOX__CONTEXT_MENU_HOOKS = 23;
    public static final int LIST_BOX__TAB_ORDER = 24;
    public static final int LIST_BOX__USE_EDIT = 25;
    public static final int LIST_BOX_FEATURE_COUNT = 26;

    /**
     * DuplicateDependent mirrors ListBox's layout, USE_EDIT at 25 included, and has no accessor
     * beyond getDuplicateDependent().
     */
    public static final int DUPLICATE_DEPENDENT = 5;
    public static final int DUPLICATE_DEPENDENT__NAME = 0;
    public static final int DUPLICATE_DEPENDENT__PROVIDER_FIELD_NAME = 1;
    public static final int DUPLICATE_DEPENDENT__READ_ONLY = 2;
    public static final int DUPLICATE_DEPENDENT__HIDDEN = 3;
    public static final int DUPLICATE_DEPENDENT__FILE_RESOURCE = 4;
    public static final int DUPLICATE_DEPENDENT__VALUE = 5;
    public static final int DUPLICATE_DEPENDENT__HELP = 6;
    public static final int DUPLICATE_DEPENDENT__DESCRIPTOR = 7;
    public static final int DUPLICATE_DEPENDENT__ASSOC_ARTIFACT = 8;
    public static final int DUPLICATE_DEPENDENT__UI = 9;
    public static final int DUPLICATE_DEPENDENT__PROVIDER_VALUE = 10;
    public static final int DUPLICATE_DEPENDENT__MESSAGE_TEXT = 11;
    public static final int DUPLICATE_DEPENDENT__CHILDREN = 12;
    public static final int DUPLICATE_DEPENDENT__CAPTION = 13;
    public static final int DUPLICATE_DEPENDENT__WEB_DEPENDENT_FIELDS = 14;
    public static final int DUPLICATE_DEPENDENT__ASSOCIATED_ITEM_NAME = 15;
    public static final int DUPLICATE_DEPENDENT__AUTO_SORT = 16;
    public static final int DUPLICATE_DEPENDENT__PAGE = 17;
    public static final int DUPLICATE_DEPENDENT__ITEM_NAME = 18;
    public static final int DUPLICATE_DEPENDENT__FONT_SCHEME = 19;
    public static final int DUPLICATE_DEPENDENT__ACTION = 20;
    public static final int DUPLICATE_DEPENDENT__FORM_DATA = 21;
    public static final int DUPLICATE_DEPENDENT__ARTIFACT_TYPE = 22;
    public static final int DUPLICATE_DEPENDENT__CONTEXT_MENU_HOOKS = 23;
    public static final int DUPLICATE_DEPENDENT__TAB_ORDER = 24;
    public static final int DUPLICATE_DEPENDENT__USE_EDIT = 25;
    public static final int DUPLICATE_DEPENDENT_FEATURE_COUNT = 26;

    /**
     * FontScheme does not share the form field layout; its three ids start at 0, and all three are
     * attributes.
     */
    public static final int FONT_SCHEME = 6;
    public static final int FONT_SCHEME__FAMILY_NAME = 0;
    public static final int FONT_SCHEME__POINT_SIZE = 1;
    public static final int FONT_SCHEME__STYLE = 2;
    public static final int FONT_SCHEME_FEATURE_COUNT = 3;

    /**
     * FormNotebook's three features are all references, per the EReference return types of its
     * accessors.
     */
    public static final int FORM_NOTEBOOK = 8;
    public static final int FORM_NOTEBOOK__PAGES = 0;
    /**
     * ALL_FIELDS is id 1 here but id 2 in FormPage, so the same name cannot be indexed with one
     * number across both classes.
     */
    public static final int FORM_NOTEBOOK__ALL_FIELDS = 1;
    public static final int FORM_NOTEBOOK__FORM_DATA = 2;
    public static final int FORM_NOTEBOOK_FEATURE_COUNT = 3;

    /**
     * FormPage's four features are all references. Its CAPTION is id 0 and an EReference, unlike
     * FORM_FIELD__CAPTION, which is 13.
     */
    public static final int FORM_PAGE = 9;
    public static final int FORM_PAGE__CAPTION = 0;
    public static final int FORM_PAGE__FIELDS = 1;
    public static final int FORM_PAGE__ALL_FIELDS = 2;
    public static final int FORM_PAGE__FORM_DATA = 3;
    public static final int FORM_PAGE_FEATURE_COUNT = 4;

    /**
     * Group adds no features: its count of 25 equals FORM_FIELD_FEATURE_COUNT, and getGroup() is
     * its only accessor.
     */
    public static final int GROUP = 10;
    public static final int GROUP__NAME = 0;
    public static final int GROUP__PROVIDER_FIELD_NAME = 1;
    public static final int GROUP__READ_ONLY = 2;
    public static final int GROUP__HIDDEN = 3;
    public static final int GROUP__FILE_RESOURCE = 4;
    public static final int GROUP__VALUE = 5;
    public static final int GROUP__HELP = 6;
    public static final int GROUP__DESCRIPTOR = 7;
    public static final int GROUP__ASSOC_ARTIFACT = 8;
    public static final int GROUP__UI = 9;
    public static final int GROUP__PROVIDER_VALUE = 10;
    public static final int GROUP__MESSAGE_TEXT = 11;
    public static final int GROUP__CHILDREN = 12;
    public static final int GROUP__CAPTION = 13;
    public static final int GROUP__WEB_DEPENDENT_FIELDS = 14;
    public static final int GROUP__ASSOCIATED_ITEM_NAME = 15;
    public static final int GROUP__AUTO_SORT = 16;
    public static final int GROUP__PAGE = 17;
    public static final int GROUP__ITEM_NAME = 18;
    public static final int GROUP__FONT_SCHEME = 19;
    public static final int GROUP__ACTION = 20;
    public static final int GROUP__FORM_DATA = 21;
    public static final int GROUP__ARTIFACT_TYPE = 22;
    public static final int GROUP__CONTEXT_MENU_HOOKS = 23;
    public static final int GROUP__TAB_ORDER = 24;
    public static final int GROUP_FEATURE_COUNT = 25;

    /**
     * History adds two references after the shared 25, COLUMNS at 25 and ENTRIES at 26, so its
     * count is 27.
     */
    public static final int HISTORY = 11;
    public static final int HISTORY__NAME = 0;
    public static final int HISTORY__PROVIDER_FIELD_NAME = 1;
    public static final int HISTORY__READ_ONLY = 2;
    public static final int HISTORY__HIDDEN = 3;
    public static final int HISTORY__FILE_RESOURCE = 4;
    public static final int HISTORY__VALUE = 5;
    public static final int HISTORY__HELP = 6;
    public static final int HISTORY__DESCRIPTOR = 7;
    public static final int HISTORY__ASSOC_ARTIFACT = 8;
    public static final int HISTORY__UI = 9;
    public static final int HISTORY__PROVIDER_VALUE = 10;
    public static final int HISTORY__MESSAGE_TEXT = 11;
    public static final int HISTORY__CHILDREN = 12;
    public static final int HISTORY__CAPTION = 13;
    public static final int HISTORY__WEB_DEPENDENT_FIELDS = 14;
    public static final int HISTORY__ASSOCIATED_ITEM_NAME = 15;
    public static final int HISTORY__AUTO_SORT = 16;
    public static final int HISTORY__PAGE = 17;
    public static final int HISTORY__ITEM_NAME = 18;
    public static final int HISTORY__FONT_SCHEME = 19;
    public static final int HISTORY__ACTION = 20;
    public static final int HISTORY__FORM_DATA = 21;
    public static final int HISTORY__ARTIFACT_TYPE = 22;
    public static final int HISTORY__CONTEXT_MENU_HOOKS = 23;
    public static final int HISTORY__TAB_ORDER = 24;
    public static final int HISTORY__COLUMNS = 25;
    public static final int HISTORY__ENTRIES = 26;
    public static final int HISTORY_FEATURE_COUNT = 27;

    /**
     * RadioButton adds two attributes at 25 and 26, so its count is 27.
     */
    public static final int RADIO_BUTTON = 13;
    public static final int RADIO_BUTTON__NAME = 0;
    public static final int RADIO_BUTTON__PROVIDER_FIELD_NAME = 1;
    public static final int RADIO_BUTTON__READ_ONLY = 2;
    public static final int RADIO_BUTTON__HIDDEN = 3;
    public static final int RADIO_BUTTON__FILE_RESOURCE = 4;
    public static final int RADIO_BUTTON__VALUE = 5;
    public static final int RADIO_BUTTON__HELP = 6;
    public static final int RADIO_BUTTON__DESCRIPTOR = 7;
    public static final int RADIO_BUTTON__ASSOC_ARTIFACT = 8;
    public static final int RADIO_BUTTON__UI = 9;
    public static final int RADIO_BUTTON__PROVIDER_VALUE = 10;
    public static final int RADIO_BUTTON__MESSAGE_TEXT = 11;
    public static final int RADIO_BUTTON__CHILDREN = 12;
    public static final int RADIO_BUTTON__CAPTION = 13;
    public static final int RADIO_BUTTON__WEB_DEPENDENT_FIELDS = 14;
    public static final int RADIO_BUTTON__ASSOCIATED_ITEM_NAME = 15;
    public static final int RADIO_BUTTON__AUTO_SORT = 16;
    public static final int RADIO_BUTTON__PAGE = 17;
    public static final int RADIO_BUTTON__ITEM_NAME = 18;
    public static final int RADIO_BUTTON__FONT_SCHEME = 19;
    public static final int RADIO_BUTTON__ACTION = 20;
    public static final int RADIO_BUTTON__FORM_DATA = 21;
    public static final int RADIO_BUTTON__ARTIFACT_TYPE = 22;
    public static final int RADIO_BUTTON__CONTEXT_MENU_HOOKS = 23;
    public static final int RADIO_BUTTON__TAB_ORDER = 24;
    public static final int RADIO_BUTTON__GROUP_NAME = 25;
    public static final int RADIO_BUTTON__RADIO_VALUE = 26;
    public static final int RADIO_BUTTON_FEATURE_COUNT = 27;

    /**
     * Rectangle's order puts HEIGHT and WIDTH at 0 and 1 before X and Y at 2 and 3. Code that
     * reads features by index must follow this order, not x-y-width-height.
     */
    public static final int RECTANGLE = 14;
    public static final int RECTANGLE__HEIGHT = 0;
    public static final int RECTANGLE__WIDTH = 1;
    public static final int RECTANGLE__X = 2;
    public static final int RECTANGLE__Y = 3;
    public static final int RECTANGLE_FEATURE_COUNT = 4;

    /**
     * TableColumn has three attributes, with WIDTH at 0, LABEL at 1 and FIELD_NAME at 2.
     */
    public static final int TABLE_COLUMN = 15;
    public static final int TABLE_COLUMN__WIDTH = 0;
    public static final int TABLE_COLUMN__LABEL = 1;
    public static final int TABLE_COLUMN__FIELD_NAME = 2;
    public static final int TABLE_COLUMN_FEATURE_COUNT = 3;

    /**
     * FormFieldUIType is an enum, because getFormFieldUIType() returns an EEnum. Like the two data
     * types after it, it has a classifier id but no feature constants, since Ecore enums and data
     * types carry no structural features.
     */
    public static final int FORM_FIELD_UI_TYPE = 20;

    /**
     * EMAP is a data type, since getEMap() returns an EDataType.
     */
    public static final int EMAP = 21;

    /**
     * FIELD_POSITION holds the highest classifier id, 22, and is a data type, per
     * getFieldPosition().
     */
    public static final int FIELD_POSITION = 22;

    /**
     * Every get… method returns model metadata, not model data. Under EMF's convention, each
     * feature accessor matches the id constants above; for example, getButton_ButtonType() is the
     * feature with id 27 in Button.
     */
    public EClass getAttachmentControl();

    /**
     * The EClass returned here describes all 30 Button features, the 25 shared form field ones
     * included.
     */
    public EClass getButton();

    public EAttribute getButton_PreClickHook();

    public EAttribute getButton_PostClickHook();

    public EAttribute getButton_ButtonType();

    public EAttribute getButton_PreClickHookEnabledForWeb();

    public EAttribute getButton_PostClickEnabledForWeb();

    /**
     * Caption's only declared accessor is its NAME attribute; its five FormData-shaped features
     * have no Caption-specific getter.
     */
    public EClass getCaption();

    public EAttribute getCaption_Name();

    public EClass getCheckBox();

    public EAttribute getCheckBox_CheckedValue();

    public EAttribute getCheckBox_UncheckedValue();

    /**
     * DuplicateBase and DuplicateDependent each have only a class accessor, consistent with their
     * layouts adding nothing beyond TextField's and ListBox's.
     */
    public EClass getDuplicateBase();

    public EClass getDuplicateDependent();

    /**
     * The three FontScheme accessors follow the order of FONT_SCHEME's ids 0–2.
     */
    public EClass getFontScheme();

    public EAttribute getFontScheme_FamilyName();

    public EAttribute getFontScheme_PointSize();

    public EAttribute getFontScheme_Style();

    /**
     * Only form field ids 12–24, CHILDREN through TAB_ORDER, get an accessor below. Ids 0–11, NAME
     * through MESSAGE_TEXT, have no accessor in this interface.
     */
    public EClass getFormField();

    /**
     * Seven of the thirteen form field feature accessors return EReference: Children, Caption,
     * Page, FontScheme, Action, FormData and ArtifactType. The other six return EAttribute.
     */
    public EReference getFormField_Children();

    public EReference getFormField_Caption();

    /**
     * WebDependentFields is an attribute, not a reference, so it holds plain values rather than
     * links to other form fields.
     */
    public EAttribute getFormField_WebDependentFields();

    public EAttribute getFormField_AssociatedItemName();

    public EAttribute getFormField_AutoSort();

    public EReference getFormField_Page();

    public EAttribute getFormField_ItemName();

    public EReference getFormField_FontScheme();

    public EReference getFormField_Action();

    public EReference getFormField_FormData();

    public EReference getFormField_ArtifactType();

    public EAttribute getFormField_ContextMenuHooks();

    /**
     * TabOrder is the last shared id, 24. The first id any class adds after it is 25.
     */
    public EAttribute getFormField_TabOrder();

    /**
     * FormNotebook's three accessors match ids 0–2 in order, and all return EReference.
     */
    public EClass getFormNotebook();

    public EReference getFormNotebook_Pages();

    public EReference getFormNotebook_AllFields();

    public EReference getFormNotebook_FormData();

    /**
     * FormPage's four accessors match ids 0–3 in order, and all return EReference.
     */
    public EClass getFormPage();

    public EReference getFormPage_Caption();

    public EReference getFormPage_Fields();

    public EReference getFormPage_AllFields();

    public EReference getFormPage_FormData();

    /**
     * No feature accessors follow getGroup(), since GROUP adds no ids.
     */
    public EClass getGroup();

    /**
     * Both History accessors return EReference, for ids 25 and 26.
     */
    public EClass getHistory();

    public EReference getHistory_Columns();

    public EReference getHistory_Entries();

    /**
     * ListControl's one added feature, COLUMNS, is the only one given an accessor, and it returns
     * an EReference.
     */
    public EClass getListControl();

    public EReference getListControl_Columns();

    /**
     * RadioButton's two added features are attributes, at ids 25 and 26.
     */
    public EClass getRadioButton();

    public EAttribute getRadioButton_GroupName();

    public EAttribute getRadioButton_RadioValue();

    /**
     * The four Rectangle accessors are declared in id order, from HEIGHT at 0 through Y at 3.
     */
    public EClass getRectangle();

    public EAttribute getRectangle_Height();

    public EAttribute getRectangle_Width();

    public EAttribute getRectangle_X();

    public EAttribute getRectangle_Y();

    /**
     * The three TableColumn accessors match ids 0–2 in order.
     */
    public EClass getTableColumn();

    public EAttribute getTableColumn_Width();

    public EAttribute getTableColumn_Label();

    public EAttribute getTableColumn_FieldName();

    /**
     * The seven TextField accessors match ids 25–31 in order. DuplicateBase shares those ids but
     * has no accessors of its own.
     */
    public EClass getTextField();

    public EAttribute getTextField_HScroll();

    public EAttribute getTextField_VScroll();

    public EAttribute getTextField_AutoHScroll();

    public EAttribute getTextField_AutoVScroll();

    public EAttribute getTextField_MultiLine();

    public EAttribute getTextField_DateCode();

    public EAttribute getTextField_TimeCode();

    /**
     * Cloneable has no feature accessors, matching its feature count of 0.
     */
    public EClass getCloneable();

    public EClass getListBox();

    public EAttribute getListBox_UseEdit();

    /**
     * FormData's accessors match ids 0–4. Bounds, at 4, is the only one returning an EReference.
     */
    public EClass getFormData();

    public EAttribute getFormData_Height();

    public EAttribute getFormData_Width();

    public EAttribute getFormData_HorizontalSpan();

    public EAttribute getFormData_VerticalSpan();

    public EReference getFormData_Bounds();

    /**
     * Returns an EEnum; its literals are defined on the returned object, not as constants in this
     * interface.
     */
    public EEnum getFormFieldUIType();

    /**
     * getEMap() and getFieldPosition() return EDataType objects for classifier ids 21 and 22.
     */
    public EDataType getEMap();

    public EDataType getFieldPosition();

    /**
     * Returns this package's factory, which under EMF's convention creates instances of the
     * classes that the accessors above only describe.
     */
    public FormfieldFactory getFormfieldFactory();

}
