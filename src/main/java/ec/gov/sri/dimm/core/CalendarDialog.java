package ec.gov.sri.dimm.core;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Clase que permite presentar dialog con el calendario para seleccionar la
 * fecha
 * 
 */
public class CalendarDialog extends Dialog {

	protected Object result;
	protected Shell shell;

	/**
	 * Create the dialog
	 * 
	 * @param parent
	 * @param style
	 */
	public CalendarDialog(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Create the dialog
	 * 
	 * @param parent
	 */
	public CalendarDialog(Shell parent) {
		this(parent, SWT.NONE);
	}

	/**
	 * Open the dialog
	 * 
	 * @return the result
	 */
	public Object open(final Text text) {
		// createContents must run before open. The chosen date reaches the caller by being written
		// into text. This method blocks until the shell is disposed.
		createContents(text);
		shell.open();
		shell.layout();
		
		
	    Display display = getParent().getDisplay();
	    // Nested event loop that ends when OK disposes the shell or the user closes the dialog.
	    while (!shell.isDisposed()) {
	      if (!display.readAndDispatch())
	        display.sleep();
	    }
	    
	    return result;
	}

	/**
	 * Create contents of the dialog
	 * @param text 
	 */
	protected void createContents(final Text text) {
		shell = new Shell(getParent(), SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		shell.setSize(225, 210);
		shell.setText("Calendario");

		final DateTime dateTime = new DateTime(shell, SWT.CALENDAR);
		// The text is read as DD/MM/YYYY, so "05/03/2024" gives day 5, month index 2 and year
		// 2024. With the placeholder or unparseable text, the calendar keeps its default date.
		if(!text.getText().equalsIgnoreCase("DD/MM/YYYY")){
		try{
			// Year, month and day are set together, as one at a time a day missing from the
			// calendar's current month would be ignored. DateTime months are zero-based, hence the
			// minus one.
			dateTime.setDate(Integer.parseInt(text.getText().substring(6)),
					Integer.parseInt(text.getText().substring(3,5))-1,
					Integer.parseInt(text.getText().substring(0,2)));
		}catch (Throwable e) {
			// Fecha no valida: se mantiene la fecha por defecto del calendario
		}
}
		dateTime.setBounds(10, 10, 199, 142);

		final Button okButton = new Button(shell, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				String year = String.valueOf(dateTime.getYear());
				// Back to a 1-based month, with day and month padded to two digits, so 5 March
				// 2024 is written as "05/03/2024".
				int mm=(dateTime.getMonth()+1);
				String month = mm < 10 ? "0"+mm : mm+"";
				String day = dateTime.getDay() < 10 ? "0"+dateTime.getDay() : dateTime.getDay()+"";
				String date = day+"/"+month+"/"+year;
				text.setText(date);
				shell.dispose();
			}
		});
		okButton.setText("OK");
		okButton.setBounds(75, 155, 68, 27);
		
		Rectangle r = PlatformUI.getWorkbench().getDisplay().getBounds();

	      // obtain the center from the display
	      int x = (r.width / 2) - 100;
	      int y = (r.height / 2) - 105;

	      shell.setLocation(x, y);
		
	}

}
