package com.ibm.dltj;

import com.ibm.dltj.fst.NodeHashIndex;
import com.ibm.dltj.gloss.GlossMapper;
import com.ibm.dltj.gloss.MapperGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A collection of {@link Gloss}objects maintained as a linked list.
 * <p>
 * Instances of this class are not synchronized. If multiple threads access an
 * instance concurrently, and at least one of the threads modifies the set, it
 * <i>must</i> be synchronized externally.
 * 
 * @see GlossProcessor
 */
public class GlossCollection implements Collection {

	public static String getCopyright() {
		return "\n\n(C) Copyright Example Corp. 2003, 2007.\n\n";
	}

	GlossListElement first;

	/**
	 * default constructor.
	 * <p>
	 * Creates an empty {@code GlossCollection}.
	 */
	public GlossCollection() {
	}

	/**
	 * copy constructor.
	 * <p>
	 * Copies the objects in coll into this gloss collection, keeping their
	 * owner dictionaries.
	 * 
	 * @param coll -- the GlossCollection to be copied into this one
	 */
	public GlossCollection(GlossCollection coll) {
		addAll(coll);
	}

	/**
	 * create a Gloss collection with a single gloss object.
	 * 
	 * @param g the single object.
	 */
	public GlossCollection(Gloss g) {
		this(g, null);
	}

	/**
	 * create a Gloss collection with a single gloss object.
	 * 
	 * @param g the single object.
	 * @param ownerDict to associate the gloss with, or
	 *        {@code null}
	 */
	public GlossCollection(Gloss g, Dictionary ownerDict) {
		add(g, ownerDict);
	}

	/**
	 * create a Gloss collection with a collection of glosses.
	 * 
	 * @param c The glosses to include in the new collection.
	 * @param ownerDict to associate the glosses with
	 */
	public GlossCollection(GlossCollection c, Dictionary ownerDict) {
		addAll(c, ownerDict);
	}

	/**
	 * create a Gloss collection with a linked list of glosses.
	 * <p>
	 * The list is used as it is, without copying.
	 * 
	 * @param first The first of the linked list of glosses.
	 */
	public GlossCollection(GlossListElement first) {
		this.first = first;
	}

	public void setOwnerDictionary(Dictionary dict) {
		for (GlossListElement e = this.first; e != null; e = e.next)
			e.setOwnerDictionary(dict);
	}

	/**
	 * add a gloss.
	 * 
	 * @param element to be added
	 * @return <code>true</code> if the collection changed, otherwise
	 *         <code>false</code>.
	 */
	public boolean add(Gloss element) {
		return add(element, null);
	}

	/**
	 * add a gloss.
	 * 
	 * @param element the element to be added
	 * @param ownerDict the owner {@link Dictionary} for the new element
	 * @return <code>true</code> if the collection changed, otherwise
	 *         <code>false</code>.
	 */
	public boolean add(Gloss element, Dictionary ownerDict) {
		if (null == first) {
			first = new GlossListElement(element, null, ownerDict);
			return true;
		}
		GlossListElement e = first;
		// Duplicates are rejected by identity or equals, and the owner is ignored; an equal gloss
		// with a different owner is not added. The new element always goes at the tail.
		while (e.gloss != element && !e.gloss.equals(element)) {
			if (e.next == null) {
				e.next = new GlossListElement(element, null, ownerDict);
				return true;
			}
			e = e.next;
		}
		return false;
	}

	private boolean addCheckOwner(Gloss element, Dictionary ownerDict) {
		if (null == first) {
			first = new GlossListElement(element, null, ownerDict);
			return true;
		}
		GlossListElement e = first;
		// Unlike add, an equal gloss is added again when its owner dictionary differs, so the same
		// gloss may appear once per owner.
		while ((e.gloss != element && !e.gloss.equals(element))
				|| (e.getOwnerDictionary() != ownerDict)) {
			if (e.next == null) {
				e.next = new GlossListElement(element, null, ownerDict);
				return true;
			}
			e = e.next;
		}
		return false;
	}

	/**
	 * Add the elements of a GlossListElement.
	 * <p>
	 * Each element in the list is added with its own owner dictionary.
	 * 
	 * @param p is a linked list of glosses to be added.
	 */
	public boolean addAll(GlossListElement p) {
		// Returns false for an empty list; the same elements are not linked in, each gets a new
		// element.
		if (p == null) return false;
		GlossListElement element = p;
		boolean changed = false;
		while (element != null) {
			changed |= addCheckOwner(element.gloss, element.getOwnerDictionary());
			element = element.next;
		}
		return changed;

	}

	/**
	 * Add the elements of a GlossListElement.
	 * <p>
	 * The elements of the list are added with the specified dictionary.
	 * 
	 * @param p is a linked list of glosses to be added.
	 * @param ownerDict the owner {@link Dictionary}
	 */
	public boolean addAll(GlossListElement p, Dictionary ownerDict) {
		if (p == null) return false;
		GlossListElement element = p;
		boolean changed = false;
		while (element != null) {
			changed |= addCheckOwner(element.gloss, ownerDict);
			element = element.next;
		}
		return changed;

	}

	/**
	 * add an element.
	 * 
	 * @param o is the {@link Gloss}to be added to the collection.
	 * @throws IllegalArgumentException if o is not a {@link Gloss}.
	 */
	public boolean add(Object o) {
		if (o instanceof Gloss) return add((Gloss) o);
		throw new IllegalArgumentException(Messages.format(
				"notimplement.for", o.getClass().getName()));
	}

	/**
	 * add a collection of elements.
	 * 
	 * @see #addAll(GlossCollection)
	 */
	public boolean addAll(Collection c) {
		// Other collections go through add(Object), which throws IllegalArgumentException on a
		// non-Gloss element.
		if (c instanceof GlossCollection) return addAll((GlossCollection) c);
		boolean changed = false;
		Iterator i = c.iterator();
		while (i.hasNext())
			changed |= add(i.next());
		return changed;
	}

	/**
	 * add all elements.
	 * <p>
	 * Each element is added with its own owner dictionary.
	 * 
	 * @param c a collection whose elements are to be included in this
	 *          collection.
	 */
	public boolean addAll(GlossCollection c) {
		// Each source element keeps its own owner, so equal glosses from different owners all get
		// copied.
		return (c == null) ? false : addAll(c.first);
	}

	public boolean addAll(GlossCollection c, Dictionary ownerDict) {
		return (c == null) ? false : addAll(c.first, ownerDict);
	}

	public void clear() {
		// Cuts every next link along the way, leaving first null once the first element has been
		// passed.
		GlossListElement previous = null;
		GlossListElement current = first;
		while (current != null) {
			if (previous != null) {
				previous.next = null;
			} else {
				first = null;
			}
			previous = current;
			current = current.next;
		}
	}

	public boolean contains(Gloss element) {
		GlossListElement e = first;
		while (e != null) {
			// e.gloss is assumed non-null; a null gloss in the list causes a NullPointerException
			// here.
			if ((e.gloss == element) || e.gloss.equals(element)) return true;
			e = e.next;
		}
		return false;
	}

	public boolean contains(Object o) {
		if (o instanceof Gloss) return contains((Gloss) o);
		return false;
	}

	public boolean containsAll(Collection c) {
		if (c instanceof GlossCollection) return containsAll((GlossCollection) c);
		Iterator i = c.iterator();
		while (i.hasNext())
			if (!contains(i.next())) return false;
		return true;
	}

	public boolean containsAll(GlossCollection c) {
		if (c == null) return false;
		GlossListElement e = c.first;
		while (e != null) {
			if (!contains(e.gloss)) return false;
			e = e.next;
		}
		return true;
	}

	/**
	 * get the gloss that is the first in a linked list of glosses in this
	 * collection.
	 * 
	 * @return the first Gloss in a linked list of Glosses.
	 */
	public GlossListElement getFirst() {
		return first;
	}

	/**
	 * get the first element of the collection that is the specified type.
	 * 
	 * @param gclass the wanted type (e.g. com.ibm.dltj.gloss.MorphRuleGloss).
	 * @return the first gloss in the collection having the specified class.
	 */
	public Gloss getGloss(Class gclass) {
		GlossListElement e = first;
		while (e != null) {
			// Exact class match only; subclasses of gclass are not returned.
			if (e.gloss.getClass() == gclass) return e.gloss;
			e = e.next;
		}
		return null;
	}

	public boolean isEmpty() {
		return (first == null);
	}

	public Iterator iterator() {
		return new GlossListElementIterator(this);
	}

	/**
	 * remove a gloss from the list (using gloss pointer or equality to
	 * determine membership).
	 * 
	 * @param element the gloss to be removed.
	 * @return true if the gloss was successfully removed
	 */
	public boolean remove(Gloss element) {
		GlossListElement last = null;
		GlossListElement this_ = first;
		while (this_ != null) {
			// Only the first matching element is removed; later duplicates, such as those with
			// other owners, stay.
			if ((this_.gloss == element) || this_.gloss.equals(element)) {
				if (last != null) {
					last.next = this_.next;
				} else {
					first = this_.next;
				}
				return true;
			}
			last = this_;
			this_ = this_.next;
		}
		return false;
	}

	public boolean remove(Object o) {
		if (o instanceof Gloss) return remove((Gloss) o);
		return false;
	}

	public boolean removeAll(Collection c) {
		if (c instanceof GlossCollection) return removeAll((GlossCollection) c);
		boolean changed = false;
		Iterator i = c.iterator();
		while (i.hasNext())
			changed |= remove(i.next());
		return changed;
	}

	public boolean removeAll(GlossCollection c) {
		boolean changed = false;
		// Throws NullPointerException when c is null, unlike addAll and containsAll.
		GlossListElement e = c.first;
		while (e != null) {
			changed |= remove(e.gloss);
			e = e.next;
		}
		return changed;
	}

	/**
	 * This is not implemented.
	 * 
	 * @throws UnsupportedOperationException in all cases
	 */
	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException(Messages.format(
				"notimplement.for", c.getClass().getName()));
	} // retainAll


	/**
	 * counts the number of Gloss elements in the current collection Note: this
	 * is implemented with an O(n) rather than a constant time algorithm.
	 * 
	 * @return the number of elements in this collection, as an integer.
	 */
	public int size() {
		if (this.first == null) return 0;
		int count = 0;
		GlossListElement p = this.first;
		while (p != null) {
			count++;
			p = p.next;
		}

		return count;
	}

	/**
	 * Sorts the elements of this collection as specified by the Comparator
	 * object's rules.
	 * <p>
	 * The actual sort is implemented using Array.sort so that the collection is
	 * converted to an array first. Then the array is sorted and then the
	 * elements of the array are replaced into this collection in the order
	 * sorted.
	 * 
	 * @param comp is a {@link Comparator}object.
	 */
	public void sort(Comparator comp) {
		if (this.first == null) return;
		// Sorted glosses are written back into the existing elements in order, so owner
		// dictionaries stay with their positions, not with the glosses they held.
		Object[] values = toArray();
		Arrays.sort(values, comp);
		int i = 0;
		GlossListElement p = this.first;
		while (p != null) {
			p.gloss = (Gloss) values[i++];
			p = p.next;
		}
	}

	/**
	 * get an array of glosses.
	 * 
	 * @return the set of glosses contained in this collection as a basic array
	 *         of objects.
	 */
	public Object[] toArray() {
		Gloss[] a = new Gloss[size()];
		if (this.first != null) {
			GlossListElement p = this.first;
			int j = 0;
			while (p != null) {
				a[j] = p.gloss;
				p = p.next;
				j++;
			}
		}
		return a;
	}

	/**
	 * get an array of glosses.
	 * 
	 * @param ax is the specified Object[]context for the array into which the
	 *            gloss objects are returned.
	 * @return the set of glosses contained in this collection as a basic array
	 *         of objects.
	 */
	public Object[] toArray(Object[] ax) {
		try {
			Object[] a = ax;
			// A null argument is taken as a request for a new array of exact size.
			if (a == null) a = new Gloss[size()];
			int j;
			if (this.first != null) {
				GlossListElement p = this.first;
				j = 0;
				while (p != null) {
					a[j] = p.gloss;
					p = p.next;
					j++;
				}
			} else
				j = 0;
			// Marks the end with null when the given array is larger, as
			// Collection.toArray(Object[]) specifies.
			if (j < a.length) {
				a[j] = null;
			}
			return a;
		} catch (ArrayIndexOutOfBoundsException e) {
			// the given array is too small
			return toArray();
		}
	}

	/**
	 * Returns the hashCode for this {@code GlossCollection}.
	 * <p>
	 * This adds the hashCode of each {@link Gloss}contained in the collection.
	 * 
	 * @see Gloss#hashCode()
	 */
	public int hashCode() {
		// A sum, so the result does not depend on element order, which equals also ignores.
		int hash = 0;
		GlossListElement p = this.first;
		while (p != null) {
			hash += p.gloss.hashCode();
			p = p.next;
		}
		return hash;
	}

	/**
	 * {@code GlossCollection}s are equals if their elements are the equal even
	 * if they are not in the same order.
	 * 
	 * @param obj the object to be compared for equality.
	 * @return {@code true} if the specified object is equal to this collection.
	 * @see {@link Object#equals}.
	 * @see {@link #containsAll}.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof GlossCollection)) return false;
		GlossCollection c = (GlossCollection) obj;
		int l = size();
		if (c.size() != l) return false;
		boolean order = true;
		GlossListElement p1 = this.first;
		GlossListElement p2 = c.first;
		// Fast path: the same glosses in the same order are equal.
		while ((p1 != null) && (p2 != null)) {
			if ((p1.gloss != p2.gloss) && !p1.gloss.equals(p2.gloss)) {
				order = false;
				break;
			}
			p1 = p1.next;
			p2 = p2.next;
		}
		if (order) return true;
		// With one element each, the in-order check already compared everything.
		if (l <= 1) return false;
		// Checked both ways as a set; with duplicates, lists like A,A,B and A,B,B count as equal
		// since sizes match and each contains the other.
		if (!c.containsAll(this)) return false;
		if (!this.containsAll(c)) return false;
		return true;
	}

	/**
	 * Tells whether the first gloss in the list is a {@link MidGloss} that
	 * contains a MorphRuleGloss.
	 */
	public boolean isGeneric() {
		// Throws NullPointerException on an empty collection.
		Gloss g = first.gloss;
		if (!(g instanceof MidGloss)) return false;
		// The class is looked up by name once and kept in a static field; concurrent first calls
		// may each load it, which gives the same Class.
		if (MorphRuleGlossClass == null)
			MorphRuleGlossClass = loadClass("com.ibm.dltj.gloss.MorphRuleGloss");
		Gloss mr = ((MidGloss) g).getGloss(MorphRuleGlossClass);
		if (mr == null) return false;
		return true;
	}

	static Class MorphRuleGlossClass;

	// writes the gloss indexes of this collection; returns the number of bytes written
	public int writeGlossCollectionDetails(DataOutput out, GlossMapper gm) throws DLTException,
			IOException {
		int nb = 0;
		Iterator itr = this.iterator();
		while (itr.hasNext()) {
			Gloss g = (Gloss) itr.next();
			// Each gloss index is turned through NodeHashIndex.newHash before it is written, 4
			// bytes per gloss; three glosses plus the end marker give 16 bytes.
			out.writeInt(NodeHashIndex.newHash(gm.getGlossIndex(g)));
			nb += 4;
		}
		// -1 ends the list, so no gloss may map to -1.
		out.writeInt(-1); // end marker
		nb += 4;
		return nb;
	} // writeGlossCollectionDetails

	// reads gloss indexes up to the -1 end marker; returns the number of glosses read
	public int readGlossCollectionDetails(DataInput in, Dictionary ownerDictionary)
			throws IOException {
		int n = 0;
		while (true) {
			int gloss_no = in.readInt();
			// Reads until the marker; a stream ending first throws EOFException. Each value
			// becomes a MapperGloss, and duplicates are dropped by add.
			if (gloss_no == -1) break;
			this.add(new MapperGloss(gloss_no), ownerDictionary);
			++n;
		}
		return n;
	} // readGlossCollectionDetails

	private static class GlossListElementIterator implements Iterator {
		private final GlossCollection owner;
		private GlossListElement current;
		private GlossListElement prev;
		/**
		 * Kept so remove can unlink prev by pointing the element before it past it.
		 */
		private GlossListElement prev_prev;

		GlossListElementIterator(GlossCollection q) {
			owner = q;
			current = owner.first;
		}

		public boolean hasNext() {
			return current != null;
		}

		public Object next() throws NoSuchElementException {
			if (!hasNext()) throw new NoSuchElementException();
			prev_prev = prev;
			prev = current;
			current = current.next;
			return prev.gloss;
		}

		public void remove() {
			// Unlinks the element last returned by next; prev is moved back to the element before
			// it, so a second remove without next only relinks that element again.
			if (prev_prev != null) {
				prev_prev.next = current;
				prev = prev_prev;
			} else if (prev == owner.first) {
				prev = null;
				prev_prev = null;
				owner.first = current;
			}
			return;
		}

	}

	public String toString() {
		StringBuffer str = new StringBuffer();
		Iterator itr = this.iterator();
		while (itr.hasNext()) {
			Gloss g = (Gloss) itr.next();
			// Glosses are joined with '/', e.g. "A/B/C"; an empty collection gives "".
			if (str.length() > 0) str.append('/');
			str.append(g.toString());
		}
		return str.toString();
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			// A missing class is treated as a linkage failure, with the ClassNotFoundException
			// kept as the cause.
			NoClassDefFoundError err = new NoClassDefFoundError();
			err.initCause(cnfe);
			throw err;
		}
	}

}
