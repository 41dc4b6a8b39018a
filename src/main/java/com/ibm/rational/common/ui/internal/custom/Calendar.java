/*
 * Draws a month grid on a canvas and lets the user pick a day by mouse or keyboard, with buttons
 * above it that step the month or year. The outer composite holds the selected year, month and
 * day, and the inner panel reads and writes those same fields directly. Each change to the month
 * or year goes through normalizeDay, which folds an overflowing month or day into a real date; the
 * panel is then redrawn and panelChanged rewrites the label between the buttons. Clicking a day,
 * Space, Enter and Escape fire an SWT.Selection event whose doit flag tells listeners whether a
 * day was accepted.
 */
package com.ibm.rational.common.ui.internal.custom;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Custom Monthly Calendar widget
 */
public class Calendar extends Composite {
	
	/**
	 * Selected date, shared with TDatePanel; m_Month is zero-based, as in the ICU MONTH field.
	 */
	private int m_Year;
	private int m_Month;
	private int m_Day;
	/**
	 * Day last set by a constructor or setDay. While initial_day_changed is false, normalizeDay
	 * uses this day rather than m_Day, so stepping from January 31 to February (clamped to 28) and
	 * on to March shows the 31st again.
	 */
	private int initial_Day;
	/**
	 * Becomes true, and stays true, once a click or arrow key gives m_Day a value other than
	 * initial_Day.
	 */
	boolean initial_day_changed = false;	
	private Label m_MonthLabel;
	private TDatePanel m_DatePanel;
	
	/**
	 * Paints the weekday header and the day cells, and turns clicks and keys into changes of the
	 * outer fields. Each cell is m_ColSize wide and m_RowSize high; row 0 holds the weekday names
	 * and the weeks start at row 1.
	 */
	private class TDatePanel extends Canvas {
		private Display m_Display = Display.getCurrent();
		/**
		 * Scratch calendar shared by getDayPoint, getMaxDay and onPaint; each of them sets the
		 * year and month before reading, so none relies on its earlier state.
		 */
		private com.ibm.icu.util.Calendar m_Calendar = com.ibm.icu.util.Calendar.getInstance();
		private int m_ColSize;
		private int m_RowSize;
		/**
		 * Weekday abbreviations by column, where column 0 is the locale's first day of week.
		 */
		private String[] m_Days = new String[7];
		private String[] m_Months = new String[12];

		public TDatePanel(Composite parent, int style) {
			super(parent, style | SWT.NO_BACKGROUND | SWT.NO_REDRAW_RESIZE);
			
			// With no starting calendar, the panel opens on today's date.
			com.ibm.icu.util.Calendar cal = com.ibm.icu.util.Calendar.getInstance();
			m_Year = cal.get(com.ibm.icu.util.Calendar.YEAR);
			m_Month = cal.get(com.ibm.icu.util.Calendar.MONTH);
			m_Day = cal.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
			initial_Day = m_Day;
			setValues();
			drawCalendar();
		}

		public TDatePanel(Composite parent, int style, com.ibm.icu.util.Calendar initialCalendar) {
			super(parent, style | SWT.NO_BACKGROUND | SWT.NO_REDRAW_RESIZE);
			
			m_Year = initialCalendar.get(com.ibm.icu.util.Calendar.YEAR);
			m_Month = initialCalendar.get(com.ibm.icu.util.Calendar.MONTH);
			m_Day = initialCalendar.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
			initial_Day = m_Day;
			setValues();
			drawCalendar();
		}

		private void setValues() {
			setDayNames();
			setMonthNames();
		}

		private void drawCalendar() {
			GC gc = new GC(this);
			// Cell size comes from the extent of one letter: if "Q" measures 8 by 15 pixels, a
			// cell is 24 wide and 18 high (15 × 1.2).
			Point p = gc.stringExtent("Q"); //$NON-NLS-1$
			gc.dispose();
			m_ColSize = p.x * 3;
			m_RowSize = (int) ((double) p.y * 1.2);

			addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent event) {
					onPaint(event);
				}
			});

			addControlListener(new ControlAdapter() {
				public void controlResized(ControlEvent e) {
					// The panel is created with NO_REDRAW_RESIZE, so after a resize it repaints
					// only because redraw is called here.
					redraw();
				}
			});

			addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					onKeyDown(e);
				}
			});

			addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					onMouseDown(e);
					redraw();
				}
			});
		}

		private void setDayNames() {
			com.ibm.icu.util.Calendar cal = com.ibm.icu.util.Calendar.getInstance();
			// "EE" gives the short weekday name.
			DateFormat format = new SimpleDateFormat("EE"); //$NON-NLS-1$
			// m_Days is in column order, starting from the locale's first day of week. The Sunday
			// branch fills Monday to Saturday; the other branch fills Monday to Sunday, each in the
			// column that calendarDayToNormal gives it.
			int first_day_of_week = cal.getFirstDayOfWeek();
			// Setting DAY_OF_WEEK moves cal within its current week, so each formatted date falls
			// on the wanted weekday.
			cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, first_day_of_week);
			m_Days[0] = format.format(cal.getTime());

			if (first_day_of_week == com.ibm.icu.util.Calendar.SUNDAY) {
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.MONDAY);
				m_Days[1] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.TUESDAY);
				m_Days[2] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.WEDNESDAY);
				m_Days[3] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.THURSDAY);
				m_Days[4] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.FRIDAY);
				m_Days[5] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.SATURDAY);
				m_Days[6] = format.format(cal.getTime());
			} else {
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.MONDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.MONDAY)] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.TUESDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.TUESDAY)] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.WEDNESDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.WEDNESDAY)] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.THURSDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.THURSDAY)] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.FRIDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.FRIDAY)] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.SATURDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.SATURDAY)] = format.format(cal.getTime());
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_WEEK, com.ibm.icu.util.Calendar.SUNDAY);
				m_Days[calendarDayToNormal(com.ibm.icu.util.Calendar.SUNDAY)] = format.format(cal.getTime());
			}
		}

		private void setMonthNames() {
			com.ibm.icu.util.Calendar cal = com.ibm.icu.util.Calendar.getInstance();
			DateFormat format = new SimpleDateFormat("MMMM"); //$NON-NLS-1$
			for (int i = 0; i < 12; i++) {
				cal.set(com.ibm.icu.util.Calendar.MONTH, i);
				// Day 1 is set so that a current day such as the 31st cannot carry February or
				// another short month into the next month before it is formatted.
				cal.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, cal.getMinimum(com.ibm.icu.util.Calendar.DAY_OF_MONTH));
				m_Months[i] = format.format(cal.getTime());
			}
		}

		private void onMouseDown(MouseEvent e) {
			int day = getDayFromPoint(e.x, e.y);
			// getDayFromPoint returns -1 outside every day cell, so clicks on the header or on
			// blank cells are ignored.
			if (day > 0) {
				m_Day = day;
				// Each click on a day fires a selection with doit true.
				Calendar.this.dateSelected(true);
				if (initial_day_changed!=true){
					if (m_Day!=initial_Day){
						initial_day_changed = true;
					}
				}			
			}
		}

		private String getDayName(int day) {
			return m_Days[day];
		}

		private String getMonthName(int month) {
			return m_Months[month];
		}

		/**
		 * Maps an ICU DAY_OF_WEEK value (1 to 7) to a column from 0 to 6, counted from the
		 * locale's first day of week, or to -1 for any other value. Example: with Monday first,
		 * Wednesday (4) gives (4 − 2 + 7) % 7 = 2, and Sunday (1) gives 6.
		 */
		private int calendarDayToNormal(int day) {
			int first_day_of_week = m_Calendar.getFirstDayOfWeek();

			if (day == first_day_of_week) {
				return 0;
			}

			if (validDay(day)) {
				if ((first_day_of_week == com.ibm.icu.util.Calendar.MONDAY) && (day == com.ibm.icu.util.Calendar.SUNDAY)) {
					return 6;
				}
				return (day - first_day_of_week + 7) % 7;
			}
			return -1;
		}

		private boolean validDay(int day) {
			return ((day == com.ibm.icu.util.Calendar.SUNDAY) || (day == com.ibm.icu.util.Calendar.MONDAY) || (day == com.ibm.icu.util.Calendar.TUESDAY)
					|| (day == com.ibm.icu.util.Calendar.WEDNESDAY) || (day == com.ibm.icu.util.Calendar.THURSDAY) || (day == com.ibm.icu.util.Calendar.FRIDAY) || (day == com.ibm.icu.util.Calendar.SATURDAY));
		}

		/**
		 * Hit test. Returns the first day of the shown month whose cell contains the point, or -1,
		 * for example on the header row or an empty cell.
		 */
		private int getDayFromPoint(int x, int y) {
			Point p;
			Rectangle r;

			// Tests each day of the shown month in turn; the cells do not overlap, so at most one
			// can contain the point.
			for (int i = 1; i <= getMaxDay(); i++) {
				p = getDayPoint(i);
				r = new Rectangle(p.x, p.y, m_ColSize, m_RowSize);
				if (r.contains(x, y)) {
					return i;
				}
			}
			return -1;
		}

		private Point getDayPoint(int day) {
			int x, y;
			int first_day_of_week;
			int day_of_week;

			m_Calendar.set(com.ibm.icu.util.Calendar.YEAR, m_Year);
			m_Calendar.set(com.ibm.icu.util.Calendar.MONTH, m_Month);
			m_Calendar.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, 1);
			// Column of the 1st minus one, which is the offset of the month's first row.
			first_day_of_week = calendarDayToNormal(m_Calendar.get(com.ibm.icu.util.Calendar.DAY_OF_WEEK)) - 1;
			m_Calendar.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, day);
			day_of_week = calendarDayToNormal(m_Calendar.get(com.ibm.icu.util.Calendar.DAY_OF_WEEK));
									
			x = day_of_week * m_ColSize;
			// Worked example: in a Sunday-first week, a month that begins on a Wednesday puts the
			// 1st in column 3, so the offset is 2. Day 1 lands on row (2 + 1) / 7 + 1 = 1, and day
			// 5, a Sunday, lands on row (2 + 5) / 7 + 1 = 2.
			y = ((first_day_of_week + day) / 7 + 1) * m_RowSize;
			return new Point(x, y);
		}

		/**
		 * Finds the month's length by setting day 28, 29 and onward until the lenient calendar
		 * rolls into another month, then returns the last day that stayed. For a non-leap
		 * February, day 29 rolls into March and 28 is returned. The method returns -1 only if ten
		 * steps never roll over.
		 */
		private int getMaxDay() {
			m_Calendar.set(com.ibm.icu.util.Calendar.YEAR, m_Year);
			m_Calendar.set(com.ibm.icu.util.Calendar.MONTH, m_Month);
			int day = 28;
			for (int i = 0; i < 10; i++) {
				m_Calendar.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, day);
				if ((m_Calendar.get(com.ibm.icu.util.Calendar.MONTH)) != m_Month) {
					return day - 1;
				}
				day++;
			}

			return -1;
		}

		private void onPaint(PaintEvent event) {
			int i;
			Rectangle rect = getClientArea();
			GC paintGc = event.gc;
			// The whole panel is drawn into an off-screen image and copied in one drawImage call.
			// The image is filled first because, with NO_BACKGROUND, SWT does not erase the area.
			Image image = new Image(m_Display, rect.width, rect.height);
			GC gc = new GC(image);
			int day;
			gc.setBackground(m_Display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			gc.fillRectangle(rect);

			Point p;
			String s;
			int x = 0;
			int y = 0;

			for (i = 0; i < 7; i++) {
				gc.setForeground(m_Display.getSystemColor(SWT.COLOR_BLACK));
				s = getDayName(i);
				p = gc.stringExtent(s);
				// Each name is centred in its column and in the header row.
				gc.drawText(s, x + (m_ColSize - p.x) / 2, (m_RowSize - p.y) / 2, true);
				x += m_ColSize;
			}

			gc.setForeground(m_Display.getSystemColor(SWT.COLOR_BLACK));
			y += m_RowSize;
			gc.drawLine(0, 0, rect.width, 0);
			gc.drawLine(0, y - 1, rect.width, y - 1);

			Point dp = null;
			m_Calendar.set(com.ibm.icu.util.Calendar.YEAR, m_Year);
			m_Calendar.set(com.ibm.icu.util.Calendar.MONTH, m_Month);
			day = 1;
			
				// Walks days 1, 2 and onward until the lenient calendar reports another month, so
				// the loop stops just past the month's last day.
				while (true) {
					m_Calendar.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, day);
					if ((m_Calendar.get(com.ibm.icu.util.Calendar.MONTH)) != m_Month) {
						break;
					}

					calendarDayToNormal(m_Calendar.get(com.ibm.icu.util.Calendar.DAY_OF_WEEK));
					int showday = day;
					dp = getDayPoint(showday);
					// The selected day gets red text and a rectangle inset one pixel inside its
					// cell.
					if (day == m_Day) {
						gc.setForeground(m_Display.getSystemColor(SWT.COLOR_RED));
						gc.setBackground(m_Display.getSystemColor(SWT.COLOR_LIST_SELECTION));
						s = new StringBuilder().append(day).toString();
						p = gc.stringExtent(s);
						gc.drawText(s, dp.x + (m_ColSize - p.x) / 2, dp.y + (m_RowSize - p.y) / 2, SWT.DRAW_TRANSPARENT);
						gc.drawRectangle(dp.x + 1, dp.y + 1, m_ColSize - 2, m_RowSize - 2);
					} else {
						gc.setBackground(m_Display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
						gc.setForeground(m_Display.getSystemColor(SWT.COLOR_BLACK));
						s = new StringBuilder().append(day).toString();
						p = gc.stringExtent(s);
						gc.drawText(s, dp.x + (m_ColSize - p.x) / 2, dp.y + (m_RowSize - p.y) / 2, true);
					}
					day++;
					

				}
				
			paintGc.drawImage(image, 0, 0);
			// The image and its GC are created on every paint and disposed here, as SWT graphics
			// resources require.
			gc.dispose();
			image.dispose();

		}

		private void onKeyDown(KeyEvent e) {
			// Escape fires a selection with doit false. Space and Enter fire one with doit true
			// and leave the day unchanged.
			if (e.character == SWT.ESC) {
				Calendar.this.dateSelected(false);
				return;
			}
			if ((e.character == ' ') || (e.character == SWT.CR)) {
				Calendar.this.dateSelected(true);
				return;
			}

			int oldDay = m_Day;
			int oldMonth = m_Month;

			if (e.keyCode == SWT.ARROW_LEFT) {
				// Left and right may leave the month, for example day 0 or day 32; normalizeDay
				// below lets the lenient calendar carry such a day into the previous or next
				// month.
				m_Day -= 1;
			}
			
			if (e.keyCode == SWT.ARROW_RIGHT) {
				m_Day += 1;				
			}

			if (e.keyCode == SWT.ARROW_UP) {
				// Up and down undo a move that would leave the month, so these keys stay within
				// it.
				m_Day -= 7;
				if (m_Day < 1) {
					m_Day = oldDay;
				}
			}

			if (e.keyCode == SWT.ARROW_DOWN) {
				m_Day += 7;
				if (m_Day > getMaxDay()) {
					m_Day = oldDay;
				}
			}

			// This must run before normalizeDay, which reads the flag to choose between m_Day and
			// initial_Day.
			if (initial_day_changed!=true){
				if (m_Day!=initial_Day){
					initial_day_changed = true;
				}
			}			


			if (e.keyCode == SWT.PAGE_UP) {
				// Page Up and Page Down can leave m_Month at -1 or 12; normalizeDay turns these
				// into December of the year before or January of the year after.
				m_Month -= 1;
			}

			if (e.keyCode == SWT.PAGE_DOWN) {
				m_Month += 1;
			}

			Calendar.this.normalizeDay();

			// Repaints only on a change. The label is rewritten only when the month changed, which
			// includes an arrow key that crossed into another month.
			if ((m_Day != oldDay) || (m_Month != oldMonth)) {
				redraw();

				if (m_Month != oldMonth) {
					Calendar.this.panelChanged();
				}
			}
		}

		public Point computeSize(int wHint, int hHint, boolean changed) {
			// Seven columns and seven rows: the header plus up to six week rows. The size hints
			// are ignored.
			return new Point(m_ColSize * 7, m_RowSize * 7);
		}
	}

	/**
	 * Constructs a new instance of this class given its parent
	 * and a style value describing its behavior and appearance.
	 *
	 * @param parent a widget which will be the parent of the new instance (cannot be null)
	 * @param style the style of widget to construct
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the parent is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_WIDGET_DISPOSED - if the parent has been disposed</li>
	 *    <li>ERROR_INVALID_SUBCLASS - if this class is not an allowed subclass</li>
	 * </ul>
	 */
	public Calendar(Composite parent, int style) {
		super(parent, style);
		// createNavigationArea must run before createCalendarPanel, because the panelChanged call
		// at the end of createCalendarPanel writes to m_MonthLabel.
		setupLayout();
		createNavigationArea();
		createCalendarPanel(null);
	}
	
	public Calendar(Composite parent, int style, com.ibm.icu.util.Calendar initialCalendar) {
		super(parent, style);
		setupLayout();
		createNavigationArea();
		createCalendarPanel(initialCalendar);
	}

	private void setupLayout() {
		GridLayout gridLayout = new GridLayout();
		// Five columns hold the two back buttons, the month label and the two forward buttons; the
		// panel below spans all five.
		gridLayout.numColumns = 5;
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 1;
		gridLayout.marginHeight = 1;
		// With a one-pixel margin, the black composite background shows as a border around the
		// children.
		setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		setLayout(gridLayout);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		setLayoutData(gridData);
	}
	
	/**
	 * Creates the year and month navigation buttons and the month label.
	 */
	private void createNavigationArea() {
		Button prevYear = new Button(this, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = 20;
		gridData.heightHint = 20;
		prevYear.setLayoutData(gridData);
		prevYear.setText("<<"); //$NON-NLS-1$
		prevYear.setToolTipText(Messages.getString("Calendar.previousYear.tooltip")); //$NON-NLS-1$
		prevYear.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The buttons only change the field; updateDate then normalizes, repaints and
				// relabels.
				m_Year--;
				updateDate();
			}
		});

		Button prevMonth = new Button(this, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = 20;
		gridData.heightHint = 20;
		prevMonth.setLayoutData(gridData);
		prevMonth.setText("<"); //$NON-NLS-1$
		prevMonth.setToolTipText(Messages.getString("Calendar.previousMonth.tooltip")); //$NON-NLS-1$
		prevMonth.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				m_Month--;
				updateDate();                                                                                                    
			}
		});

		m_MonthLabel = new Label(this, SWT.CENTER);
		
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Gives the label the same height as the buttons.
		gridData.heightHint = prevYear.computeSize(20, 20).y;		
		m_MonthLabel.setLayoutData(gridData);

		Button nextMonth = new Button(this, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridData.widthHint = 20;
		gridData.heightHint = 20;
		nextMonth.setLayoutData(gridData);
		nextMonth.setText(">"); //$NON-NLS-1$
		nextMonth.setToolTipText(Messages.getString("Calendar.nextMonth.tooltip")); //$NON-NLS-1$
		nextMonth.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				m_Month++;
				updateDate();
			}
		});

		Button nextYear = new Button(this, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridData.widthHint = 20;
		gridData.heightHint = 20;
		nextYear.setLayoutData(gridData);
		nextYear.setText(">>"); //$NON-NLS-1$
		nextYear.setToolTipText(Messages.getString("Calendar.nextYear.tooltip")); //$NON-NLS-1$
		nextYear.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				m_Year++;
				updateDate();
			}
		});
	}

	private void createCalendarPanel(com.ibm.icu.util.Calendar initialCalendar) {
		// A null calendar starts the panel on today's date.
		if (initialCalendar ==null){
			m_DatePanel = new TDatePanel(this, SWT.NONE);
		}else{
			m_DatePanel = new TDatePanel(this, SWT.NONE, initialCalendar);
		}
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gridData.horizontalSpan = 5;
		m_DatePanel.setLayoutData(gridData);

		m_DatePanel.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event e) {
				switch (e.detail) {
					case SWT.TRAVERSE_TAB_NEXT:
					case SWT.TRAVERSE_TAB_PREVIOUS:
						// Setting doit lets Tab and Shift+Tab move focus out of the panel; other
						// traversal keys keep their default handling.
						e.doit = true;
						break;
				}
			}
		});

		// Fills in the month label for the starting month.
		panelChanged();
	}


	/**
	 * Folds m_Year, m_Month and a day into a real date through a lenient calendar and writes all
	 * three back. Month -1 becomes December of the year before, a day past the month's end is
	 * clamped to the last day, and day 0 becomes the last day of the previous month.
	 */
	private void normalizeDay() {
		com.ibm.icu.util.Calendar cal = com.ibm.icu.util.Calendar.getInstance();
		cal.set(com.ibm.icu.util.Calendar.YEAR, m_Year);
		cal.set(com.ibm.icu.util.Calendar.MONTH, m_Month);
		// Day 1 is set first so that getActualMaximum below measures the target month, not a month
		// reached by overflow from today's day.
		cal.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, cal.getMinimum(com.ibm.icu.util.Calendar.DAY_OF_MONTH));
		
		int date = m_Day;
		// Until the user picks another day, the day from construction or setDay is used.
		if (initial_day_changed!=true){
			date = initial_Day;
		}
		
		if (date > cal.getActualMaximum(com.ibm.icu.util.Calendar.DAY_OF_MONTH)) {
			cal.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(com.ibm.icu.util.Calendar.DAY_OF_MONTH));
		} else {
			cal.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, date);
		}
		m_Year = cal.get(com.ibm.icu.util.Calendar.YEAR);
		m_Month = cal.get(com.ibm.icu.util.Calendar.MONTH);
		m_Day = cal.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
	}

	private void updateDate() {
		// Normalizing comes first so that both the repaint and the label show a real month.
		normalizeDay();
		m_DatePanel.redraw();
		panelChanged();
	}

	private String getMonthName(int month) {
		// Callers pass a 1-based month while the name table is 0-based, so panelChanged's m_Month
		// + 1 resolves to index m_Month.
		return m_DatePanel.getMonthName(month - 1);
	}

	private void panelChanged() {
		// The label reads month name, three spaces, then the year. m_Month must be within 0 to 11
		// here, because it indexes the name table.
		m_MonthLabel.setText(new StringBuilder(String.valueOf(getMonthName(m_Month + 1))).append("   ").append(m_Year).toString()); //$NON-NLS-1$
	}

	private void dateSelected(boolean good) {
		Event event = new Event();
		// doit tells listeners whether a day was accepted (true) or the pick was cancelled with
		// Escape (false).
		event.doit = good;
		redraw();
		getParent().layout();
		notifyListeners(SWT.Selection, event);
	}

	/**
	 * Adds the listener to the collection of listeners who will
	 * be notifed when the user changes the receiver's selection, by sending
	 * it one of the messages defined in the <code>SelectionListener</code>
	 * interface.
	 * <p>
	 * <code>widgetSelected</code> is called when the user changes the selection.
	 * <code>widgetDefaultSelected</code> is typically called when ENTER is pressed.
	 * </p>
	 *
	 * @param listener the listener which should be notified
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_WIDGET_DISPOSED - if the receiver has been disposed</li>
	 *    <li>ERROR_THREAD_INVALID_ACCESS - if not called from the thread that created the receiver</li>
	 * </ul>
	 *
	 * @see SelectionListener
	 * @see #removeSelectionListener
	 * @see SelectionEvent
	 */
	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		if (listener == null) {
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
		}
		TypedListener typedListener = new TypedListener(listener);
		// The same wrapper is registered for both events, but dateSelected sends only
		// SWT.Selection.
		addListener(SWT.Selection, typedListener);
		addListener(SWT.DefaultSelection, typedListener);
	}

	/**
	 * Removes the listener from the collection of listeners who will
	 * be notifed when the user changes the receiver's selection.
	 *
	 * @param listener the listener which should no longer be notified
	 *
	 * @exception IllegalArgumentException <ul>
	 *    <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
	 * </ul>
	 * @exception SWTException <ul>
	 *    <li>ERROR_WIDGET_DISPOSED - if the receiver has been disposed</li>
	 *    <li>ERROR_THREAD_INVALID_ACCESS - if not called from the thread that created the receiver</li>
	 * </ul>
	 *
	 * @see SelectionListener
	 * @see #addSelectionListener
	 */
	public void removeSelectionListener(SelectionListener listener) {
		checkWidget();
		if (listener == null) {
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
		}
		removeListener(SWT.Selection, listener);
		removeListener(SWT.DefaultSelection, listener);
	}

	public int getDay() {
		return m_Day;
	}

	public void setDay(int day) {
		// Stored as given, without normalizeDay. Month and year navigation return to this day.
		m_Day = day;
		initial_Day = day;
		panelChanged();
		m_DatePanel.redraw();
	}

	public int getMonth() {
		return m_Month;
	}

	public void setMonth(int month) {
		// Expects the zero-based ICU month and stores it without normalizeDay.
		m_Month = month;
		panelChanged();
		m_DatePanel.redraw();
	}

	public int getYear() {
		return m_Year;
	}

	public void setYear(int year) {
		// Stored without normalizeDay, so the day is not clamped to the length of the month in the
		// new year until the next navigation.
		m_Year = year;
		panelChanged();
		m_DatePanel.redraw();
	}
}
