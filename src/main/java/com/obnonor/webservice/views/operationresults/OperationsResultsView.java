/*
 * Shows the input and output XML of a web service call side by side as two table-trees in a sash
 * form. createPartControl builds both panels first, then attaches one shared content provider and
 * one shared label provider to both viewers. setInputText and setOutputText each parse an XML
 * string and give its root element to the matching viewer, so they work only after
 * createPartControl has created the viewers.
 */
package com.obnonor.webservice.views.operationresults;

import com.obnonor.common.xml.XmlParser;
import com.obnonor.webservice.views.operationresults.providers.OperationResultsContentProvider;
import com.obnonor.webservice.views.operationresults.providers.OperationResultsLabelProvider;

import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.w3c.dom.Document;

public class OperationsResultsView extends ViewPart
{
	public static String				VIEW_ID 						  	= "com.obnonor.webservice.views.operationresults.OperationsResultsView";
	
	private Text						_output								= null;
	private Text						_input								= null;
	private TableTreeViewer				_tableTreeViewerInput 				= null;
	private TableTreeViewer				_tableTreeViewerOutput 				= null;
	private OperationResultsContentProvider _operationResultsContentProvider= null;
	private OperationResultsLabelProvider _operationResultsLabelProvider	= null;

	/**
	 * The panels must be built before the providers are set, because the viewer fields stay null
	 * until createInputPanel and createOutputPanel assign them.
	 */
	@Override
	public void createPartControl(Composite parent)
	{
		// With no orientation style the sash lays out its children horizontally, so the input
		// panel, created first, sits to the left of the output panel.
		SashForm sashForm = new SashForm(parent, SWT.NONE);
		createInputPanel(sashForm);
		createOutputPanel(sashForm);
		
		// A single instance of each provider serves both viewers, so any state a provider keeps is
		// shared between the input and output trees.
		_operationResultsContentProvider = new OperationResultsContentProvider();
		_operationResultsLabelProvider   = new OperationResultsLabelProvider();
		_tableTreeViewerOutput.setContentProvider(_operationResultsContentProvider);
		_tableTreeViewerOutput.setLabelProvider(_operationResultsLabelProvider);
		_tableTreeViewerInput.setContentProvider(_operationResultsContentProvider);
		_tableTreeViewerInput.setLabelProvider(_operationResultsLabelProvider);
	}

	private void createInputPanel(SashForm sashForm)
	{
		Composite container = new Composite(sashForm, SWT.NONE);
		container.setLayout(new GridLayout());
		
		Label lblInput = new Label(container, SWT.NONE);
		lblInput.setText("Input");
		
		_tableTreeViewerInput = new TableTreeViewer(container, SWT.BORDER);
		_tableTreeViewerInput.getTableTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Table table = _tableTreeViewerInput.getTableTree().getTable();
		table.setLinesVisible(true);
		TableColumn names = new TableColumn(table, SWT.LEFT);
		names.setText("First Name");
		names.setWidth(200);
		TableColumn values = new TableColumn(table, SWT.LEFT);
		values.setText("Last Name");
		values.setWidth(200);
	}

	private void createOutputPanel(SashForm sashForm)
	{
		Composite container = new Composite(sashForm, SWT.NONE);
		container.setLayout(new GridLayout());
		
		Label lblOutput = new Label(container, SWT.NONE);
		lblOutput.setText("Output");
		
		_tableTreeViewerOutput = new TableTreeViewer(container, SWT.BORDER);
		_tableTreeViewerOutput.getTableTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The output table turns on its header row, so the Type and Value titles appear above its
		// columns.
		Table table = _tableTreeViewerOutput.getTableTree().getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		TableColumn names = new TableColumn(table, SWT.LEFT);
		names.setText("Type");
		names.setWidth(200);
		
		TableColumn values = new TableColumn(table, SWT.LEFT);
		values.setText("Value");
		values.setWidth(200);
	}

	@Override
	public void setFocus()
	{
	}
	
	/**
	 * Parses the whole string into a DOM and shows it from the root element down, replacing
	 * whatever the input viewer showed before.
	 */
	public void setInputText(String text)
	{
		Document doc = XmlParser.parseString(text);
		
		_tableTreeViewerInput.setInput(doc.getDocumentElement());
	}
	
	public void setOutputText(String text)
	{
		Document doc = XmlParser.parseString(text);
		
		_tableTreeViewerOutput.setInput(doc.getDocumentElement());
	}

}
