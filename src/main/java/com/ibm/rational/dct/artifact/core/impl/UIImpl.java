package com.ibm.rational.dct.artifact.core.impl;

import com.ibm.rational.dct.artifact.core.CorePackage;
import com.ibm.rational.dct.artifact.core.UI;
import com.ibm.rational.dct.artifact.core.UIType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>UI</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.UIImpl#getHoverText
 * <em>Hover Text</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.UIImpl#getIconFile
 * <em>Icon File</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.UIImpl#getLabel
 * <em>Label</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.UIImpl#getMnemonic
 * <em>Mnemonic</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.UIImpl#getUIType
 * <em>UI Type</em>}</li>
 * <li>{@link com.ibm.rational.dct.artifact.core.impl.UIImpl#getMessageText
 * <em>Message Text</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class UIImpl extends EObjectImpl implements UI
{
    /**
     * The default value of the '{@link #getHoverText() <em>Hover Text</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getHoverText()
     * @generated
     * @ordered
     */
    protected static final String   HOVER_TEXT_EDEFAULT    = null;

    /**
     * The cached value of the '{@link #getHoverText() <em>Hover Text</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getHoverText()
     * @generated
     * @ordered
     */
    protected String             hoverText            = HOVER_TEXT_EDEFAULT;

    /**
     * The default value of the '{@link #getIconFile() <em>Icon File</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getIconFile()
     * @generated
     * @ordered
     */
    protected static final String   ICON_FILE_EDEFAULT    = null;

    /**
     * The cached value of the '{@link #getIconFile() <em>Icon File</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getIconFile()
     * @generated
     * @ordered
     */
    protected String             iconFile            = ICON_FILE_EDEFAULT;

    /**
     * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getLabel()
     * @generated
     * @ordered
     */
    protected static final String   LABEL_EDEFAULT        = null;

    /**
     * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getLabel()
     * @generated
     * @ordered
     */
    protected String             label               = LABEL_EDEFAULT;

    /**
     * The default value of the '{@link #getMnemonic() <em>Mnemonic</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getMnemonic()
     * @generated
     * @ordered
     */
    protected static final char     MNEMONIC_EDEFAULT     = '\u0000';

    /**
     * The cached value of the '{@link #getMnemonic() <em>Mnemonic</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getMnemonic()
     * @generated
     * @ordered
     */
    protected char               mnemonic            = MNEMONIC_EDEFAULT;

    /**
     * The default value of the '{@link #getUIType() <em>UI Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getUIType()
     * @generated
     * @ordered
     */
    protected static final UIType   UITYPE_EDEFAULT        = UIType.UNKNOWN_LITERAL;

    /**
     * The cached value of the '{@link #getUIType() <em>UI Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getUIType()
     * @generated
     * @ordered
     */
    protected UIType             uIType               = UITYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getMessageText() <em>Message Text</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMessageText()
     * @generated
     * @ordered
     */
    protected static final String MESSAGE_TEXT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessageText() <em>Message Text</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMessageText()
     * @generated
     * @ordered
     */
    protected String messageText = MESSAGE_TEXT_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected UIImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return CorePackage.eINSTANCE.getUI();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String getHoverText()
    {
        return hoverText;
    }

    public void setHoverText( String newHoverText )
    {
        String oldHoverText = hoverText;
        hoverText = newHoverText;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 0, oldHoverText,
                    hoverText ) );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String getIconFile()
    {
        return iconFile;
    }

    public void setIconFile( String newIconFile )
    {
        String oldIconFile = iconFile;
        iconFile = newIconFile;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 1, oldIconFile, iconFile ) );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String getLabel()
    {
        return label;
    }

    public void setLabel( String newLabel )
    {
        String oldLabel = label;
        label = newLabel;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 2, oldLabel, label ) );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public char getMnemonic()
    {
        return mnemonic;
    }

    public void setMnemonic( char newMnemonic )
    {
        char oldMnemonic = mnemonic;
        mnemonic = newMnemonic;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 3, oldMnemonic, mnemonic ) );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public UIType getUIType()
    {
        return uIType;
    }

    public void setUIType( UIType newUIType )
    {
        UIType oldUIType = uIType;
        uIType = newUIType == null ? UITYPE_EDEFAULT : newUIType;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 4, oldUIType, uIType ) );
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getMessageText()
    {
        return messageText;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setMessageText( String newMessageText )
    {
        String oldMessageText = messageText;
        messageText = newMessageText;
        if( eNotificationRequired() )
            eNotify( new ENotificationImpl( this, Notification.SET, 5, oldMessageText,
                    messageText ) );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public Object eGet( EStructuralFeature eFeature, boolean resolve )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                return getHoverText();
            case 1:
                return getIconFile();
            case 2:
                return getLabel();
            case 3:
                return new Character( getMnemonic() );
            case 4:
                return getUIType();
            case 5:
                return getMessageText();
        }
        return eDynamicGet( eFeature, resolve );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eSet( EStructuralFeature eFeature, Object newValue )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                setHoverText( (String) newValue );
                return;
            case 1:
                setIconFile( (String) newValue );
                return;
            case 2:
                setLabel( (String) newValue );
                return;
            case 3:
                setMnemonic( (Character) newValue );
                return;
            case 4:
                setUIType( (UIType) newValue );
                return;
            case 5:
                setMessageText( (String) newValue );
                return;
        }
        eDynamicSet( eFeature, newValue );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void eUnset( EStructuralFeature eFeature )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                setHoverText( HOVER_TEXT_EDEFAULT );
                return;
            case 1:
                setIconFile( ICON_FILE_EDEFAULT );
                return;
            case 2:
                setLabel( LABEL_EDEFAULT );
                return;
            case 3:
                setMnemonic( MNEMONIC_EDEFAULT );
                return;
            case 4:
                setUIType( UITYPE_EDEFAULT );
                return;
            case 5:
                setMessageText( MESSAGE_TEXT_EDEFAULT );
                return;
        }
        eDynamicUnset( eFeature );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet( EStructuralFeature eFeature )
    {
        switch( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                return HOVER_TEXT_EDEFAULT == null ? hoverText != null : !HOVER_TEXT_EDEFAULT.equals( hoverText );
            case 1:
                return ICON_FILE_EDEFAULT == null ? iconFile != null : !ICON_FILE_EDEFAULT.equals( iconFile );
            case 2:
                return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals( label );
            case 3:
                return mnemonic != MNEMONIC_EDEFAULT;
            case 4:
                return uIType != UITYPE_EDEFAULT;
            case 5:
                return MESSAGE_TEXT_EDEFAULT == null ? messageText != null : !MESSAGE_TEXT_EDEFAULT.equals( messageText );
        }
        return eDynamicIsSet( eFeature );
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public String toString()
    {
        if( eIsProxy() )
            return super.toString();

        StringBuffer result = new StringBuffer( super.toString() );
        result.append( " (hoverText: " ); //$NON-NLS-1$
        result.append( hoverText );
        result.append( ", iconFile: " ); //$NON-NLS-1$
        result.append( iconFile );
        result.append( ", label: " ); //$NON-NLS-1$
        result.append( label );
        result.append( ", mnemonic: " ); //$NON-NLS-1$
        result.append( mnemonic );
        result.append( ", uIType: " ); //$NON-NLS-1$
        result.append( uIType );
        result.append( ", messageText: " ); //$NON-NLS-1$
        result.append( messageText );
        result.append( ')' );
        return result.toString();
    }

} // UIImpl
