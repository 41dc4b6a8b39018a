/*
 * Adapts an SWT check button to the ActionGuiWidget interface for one attribute, carrying its
 * value as the strings "true" and "false". Focus and key listeners live in the inherited
 * focusListener and keyListener fields. Each setter swaps out the previously registered listener,
 * so the button carries one of each at a time. Several methods tolerate a missing button, while
 * getValue, setValue and setToNatualDefaultValue expect one.
 */
package com.ibm.rational.dct.ui.queryresult;

import com.ibm.rational.dct.artifact.core.Attribute;

import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;

	public class ActionGuiCheckBoxWidget extends ActionGuiWidget {

		private Button button_ = null;

		public ActionGuiCheckBoxWidget(Attribute parm, Button button) {
			super(parm);
			button_ = button;

		}

		public Object getWidget() {
			return button_;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setValue(java.lang.Object)
		 */
		public void setValue(Object value) {
            
            // Non-string values are ignored and leave the selection as it was. Only a string equal
            // to "true" after trimming selects the box: " true " selects it, while "TRUE" or "yes"
            // clears it.
            if (!(value instanceof String)) { return; }

			if (((String)value).trim().equals("true")) {  //$NON-NLS-1$
				button_.setSelection(true);
			} else {
				button_.setSelection(false);
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setEnabled(boolean)
		 */
        public void setEnabled(boolean bool) {
            if (button_ != null) { button_.setEnabled(bool); }
            
        }

	public boolean getEnabled() {
        // A missing button reports disabled.
        if (button_ != null) { return button_.getEnabled(); } 
        return false;
        
    }
        
    
		/**
		 * @return "true" if the check box is selected, otherwise "false"
		 */
		public String getValue() {
			// Mirrors setValue, so a round trip through these strings keeps the checked state.
			if (button_.getSelection()) {
				return "true"; //$NON-NLS-1$
			}

			return "false"; //$NON-NLS-1$
		}

		/* (non-Javadoc)
		 * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setToNatualDefaultValue()
		 */
		public void setToNatualDefaultValue() {
				button_.setSelection(false);	
		}

        public void setFont(Font arial) {
            
            // The superclass records the font first; the button, if present, is then given the
            // same font.
            super.setFont(arial);
            if (button_ != null) { button_.setFont(arial);}
        }

        /* (non-Javadoc)
         * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#isFocusControl()
         */
        public boolean isFocusControl() {
            if (button_ == null) { return false; }
            
            return button_.isFocusControl();
        }

        /* (non-Javadoc)
         * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocus()
         */
        public void setFocus() {
            if (button_ != null) { button_.setFocus(); }
        }

        /* (non-Javadoc)
         * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#dispose()
         */
        public void dispose() {
            super.dispose();
          if (button_ != null && !button_.isDisposed()) { button_.dispose(); }  
        }

        /* (non-Javadoc)
         * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeFocusListener()
         */
        public void removeFocusListener() {
           // Detaches the listener but keeps the field set, so a later setFocusListener removes it
           // again before adding the new one.
           if (focusListener != null && button_ != null) {
               button_.removeFocusListener(focusListener);
           }
        }

         /* (non-Javadoc)
          * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setFocusListener(org.eclipse.swt.events.FocusListener)
          */
        public void setFocusListener(FocusListener listener) {
                    // Removing the old listener before adding the new one keeps a single listener
                    // on the button; passing null only detaches. Without a button nothing is
                    // registered and the field is cleared.
                    if (button_ != null) {
                        if (focusListener != null) {
                            button_.removeFocusListener(focusListener);
                            focusListener = null;
                        }
                        if (listener != null) {
                            focusListener = listener;
                            button_.addFocusListener(focusListener);
                        }
                            
                    } else {
                       focusListener = null;
                    } 
	    }

         /* (non-Javadoc)
          * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#removeKeyListener()
          */
         public void removeKeyListener() {
            // As with focus, the key listener field stays set after removal.
            if (keyListener != null && button_ != null) {
                button_.removeKeyListener(keyListener);
            }
         }

          /* (non-Javadoc)
           * @see com.ibm.rational.dct.ui.queryresult.ActionGuiWidget#setKeyListener(org.eclipse.swt.events.KeyListener)
           */
         public void setKeyListener(KeyListener listener) {
                     // Same replace-then-add rule as setFocusListener, applied to key events.
                     if (button_ != null) {
                         if (keyListener != null) {
                             button_.removeKeyListener(keyListener);
                             keyListener = null;
                         }
                         if (listener != null) {
                             keyListener = listener;
                             button_.addKeyListener(keyListener);
                         }
                             
                     } else {
                         keyListener = null;
                     } 
     	    }
         
         public boolean isDisposed() {
        	 // A widget built without a button counts as disposed.
        	 if (button_ == null) { return true;}
             return button_.isDisposed();
         }

		

	}
