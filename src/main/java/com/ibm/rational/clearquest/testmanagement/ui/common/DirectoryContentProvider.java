/*
 * Serves a JFace tree: the location array forms the root level, and expanding a location or a
 * directory lists its sub-directories from disk on every call, with nothing cached between calls.
 */
package com.ibm.rational.clearquest.testmanagement.ui.common;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of directories for choosing a directory: the given project locations at the top, then the
 * sub-directories of each, sorted by name. Plain files are not shown.
 */
public class DirectoryContentProvider implements ITreeContentProvider {

	private SimpleFileLocation[] m_list;

	private static final FileFilter DIRECTORIES = new FileFilter() {
		public boolean accept(File f) {
			return f.isDirectory();
		}
	};

	public DirectoryContentProvider(SimpleFileLocation[] list) {
		m_list = list;
	}

	public Object[] getElements(Object inputElement) {
		// A null list gives an empty root level instead of null.
		return (m_list == null) ? new Object[0] : m_list;
	}

	public Object[] getChildren(Object parentElement) {
		File dir = null;
		if (parentElement instanceof SimpleFileLocation) {
			String sPath = ((SimpleFileLocation) parentElement).getPath();
			if (sPath != null)
				dir = new File(sPath);
		} else if (parentElement instanceof File) {
			dir = (File) parentElement;
		}
		// A location without a path, or any element that is neither a location nor a File, has no
		// children.
		if (dir == null)
			return new Object[0];
		File[] dirs = dir.listFiles(DIRECTORIES);
		// listFiles returns null when the path is missing, is not a directory or cannot be read,
		// so this counts as no children.
		if (dirs == null)
			return new Object[0];
		Arrays.sort(dirs, new Comparator() {
			public int compare(Object o1, Object o2) {
				// Ignoring case puts "alpha" before "Beta", whereas plain compareTo would put
				// "Beta" first.
				return ((File) o1).getName().compareToIgnoreCase(((File) o2).getName());
			}
		});
		return dirs;
	}

	/**
	 * The parent directory of a directory; locations have none.
	 */
	public Object getParent(Object element) {
		if (element instanceof File)
			return ((File) element).getParentFile();
		return null;
	}

	public boolean hasChildren(Object element) {
		// Lists the directory in full just to answer, so a node that is shown and then expanded
		// reads the disk twice.
		return getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Input of any other type keeps the previous list.
		if (newInput instanceof SimpleFileLocation[])
			m_list = (SimpleFileLocation[]) newInput;
	}
}
