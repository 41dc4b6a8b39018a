package com.ibm.rational.query.core.sqloperandconstraint.provider;

import com.ibm.rational.query.core.sqloperandconstraint.util.SqloperandconstraintAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SqloperandconstraintItemProviderAdapterFactory
		extends
			SqloperandconstraintAdapterFactory
		implements
			ComposeableAdapterFactory,
			IChangeNotifier {
	/**
	 * This keeps track of the root adapter factory that delegates to this adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * This is used to implement {@link org.eclipse.emf.edit.provider.IChangeNotifier}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Collection supportedTypes = new ArrayList();

	/**
	 * This constructs an instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public SqloperandconstraintItemProviderAdapterFactory() {
		// These five interfaces are the ones every item provider created here implements; adapt
		// requests for any other interface fall to the superclass check and may return null.
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemPropertySource.class);
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected BetweenOperandConstraintItemProvider betweenOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.BetweenOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createBetweenOperandConstraintAdapter() {
		// Lazily creates one provider shared by every BetweenOperandConstraint; the provider is
		// stateless per object, so all instances adapt to the same adapter.
		if (betweenOperandConstraintItemProvider == null) {
			betweenOperandConstraintItemProvider = new BetweenOperandConstraintItemProvider(this);
		}

		return betweenOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected EqualOperandConstraintItemProvider equalOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.EqualOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createEqualOperandConstraintAdapter() {
		if (equalOperandConstraintItemProvider == null) {
			equalOperandConstraintItemProvider = new EqualOperandConstraintItemProvider(this);
		}

		return equalOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected GreaterThanOperandConstraintItemProvider greaterThanOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.GreaterThanOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createGreaterThanOperandConstraintAdapter() {
		if (greaterThanOperandConstraintItemProvider == null) {
			greaterThanOperandConstraintItemProvider = new GreaterThanOperandConstraintItemProvider(this);
		}

		return greaterThanOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected InOperandConstraintItemProvider inOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.InOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createInOperandConstraintAdapter() {
		if (inOperandConstraintItemProvider == null) {
			inOperandConstraintItemProvider = new InOperandConstraintItemProvider(this);
		}

		return inOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected LessThanOperandConstraintItemProvider lessThanOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.LessThanOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createLessThanOperandConstraintAdapter() {
		if (lessThanOperandConstraintItemProvider == null) {
			lessThanOperandConstraintItemProvider = new LessThanOperandConstraintItemProvider(this);
		}

		return lessThanOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected LikeOperandConstraintItemProvider likeOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.LikeOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createLikeOperandConstraintAdapter() {
		if (likeOperandConstraintItemProvider == null) {
			likeOperandConstraintItemProvider = new LikeOperandConstraintItemProvider(this);
		}

		return likeOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NotEqualOperandConstraintItemProvider notEqualOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.NotEqualOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createNotEqualOperandConstraintAdapter() {
		if (notEqualOperandConstraintItemProvider == null) {
			notEqualOperandConstraintItemProvider = new NotEqualOperandConstraintItemProvider(this);
		}

		return notEqualOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NotInOperandConstraintItemProvider notInOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.NotInOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createNotInOperandConstraintAdapter() {
		if (notInOperandConstraintItemProvider == null) {
			notInOperandConstraintItemProvider = new NotInOperandConstraintItemProvider(this);
		}

		return notInOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NotLikeOperandConstraintItemProvider notLikeOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.NotLikeOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createNotLikeOperandConstraintAdapter() {
		if (notLikeOperandConstraintItemProvider == null) {
			notLikeOperandConstraintItemProvider = new NotLikeOperandConstraintItemProvider(this);
		}

		return notLikeOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NotNullOperandConstraintItemProvider notNullOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.NotNullOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createNotNullOperandConstraintAdapter() {
		if (notNullOperandConstraintItemProvider == null) {
			notNullOperandConstraintItemProvider = new NotNullOperandConstraintItemProvider(this);
		}

		return notNullOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected NullOperandConstraintItemProvider nullOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.NullOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createNullOperandConstraintAdapter() {
		if (nullOperandConstraintItemProvider == null) {
			nullOperandConstraintItemProvider = new NullOperandConstraintItemProvider(this);
		}

		return nullOperandConstraintItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected OperandConstraintSetFactoryItemProvider operandConstraintSetFactoryItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.OperandConstraintSetFactory}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createOperandConstraintSetFactoryAdapter() {
		// Same lazy single-instance rule as the other providers: the first request creates it,
		// later requests return that instance.
		if (operandConstraintSetFactoryItemProvider == null) {
			operandConstraintSetFactoryItemProvider = new OperandConstraintSetFactoryItemProvider(this);
		}

		return operandConstraintSetFactoryItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected SqlOperandConstraintItemProvider sqlOperandConstraintItemProvider;

	/**
	 * This creates an adapter for a {@link com.ibm.rational.query.core.sqloperandconstraint.SqlOperandConstraint}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createSqlOperandConstraintAdapter() {
		// The single SqlOperandConstraintItemProvider is created on first use and then reused for
		// every SqlOperandConstraint object.
		if (sqlOperandConstraintItemProvider == null) {
			sqlOperandConstraintItemProvider = new SqlOperandConstraintItemProvider(this);
		}

		return sqlOperandConstraintItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Walks up through the parent chain so that nested composed factories all report the same
		// outermost factory; with no parent this factory is its own root.
		return
			parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		// Passing null detaches this factory, after which it becomes its own root and stops
		// forwarding notifications upward.
		this.parentAdapterFactory = parentAdapterFactory;
	}

	/**
	 * This returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> for the supported item provider types or for any type the superclass accepts.
	 * <!-- end-user-doc -->
	 */
	@Override
	public boolean isFactoryForType(Object type) {
		// A type is accepted if it is one of the five item-provider interfaces added in the
		// constructor or one of the model types the superclass accepts.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// The requested type is replaced by this factory, so every item provider is registered on
		// the notifier under one key, whichever of the supported interfaces was asked for;
		// adapt(Object, Object) checks the interface afterwards.
		return super.adapt(notifier, this);
	}

	/**
	 * This returns the adapter only if it is an instance of the requested type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			Object adapter = super.adapt(object, type);
			// A non-Class type such as a string key is returned without the instance check; a
			// Class type is returned only if the shared provider actually implements it, otherwise
			// the caller gets null.
			if (!(type instanceof Class) || (((Class)type).isInstance(adapter))) {
				return adapter;
			}
		}

		// Null is returned both for types this factory does not serve and for providers that lack
		// the requested interface.
		return null;
	}

	/**
	 * This adds a listener.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	/**
	 * This removes a listener.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	/**
	 * This delegates to a instance of {@link org.eclipse.emf.edit.provider.ChangeNotifier}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void fireNotifyChanged(Notification notification) {
		// Local listeners are told first, then the change is forwarded upward, so viewers attached
		// only to the composed parent factory still see edits made through this factory's
		// providers.
		changeNotifier.fireNotifyChanged(notification);

		// With no parent set, the notification reaches only listeners registered directly on this
		// factory.
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

}
