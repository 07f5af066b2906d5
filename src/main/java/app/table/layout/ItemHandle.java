/*
 * Lets a Column act as a Selectable. The selection state is read from the column, but changes go
 * through the SelectionController's setSelected. A table is accepted only when it has no selected
 * rows. getTableNode walks up nested columns to the enclosing Table and gives null when the top
 * ancestor is not a Table. getFlags always returns the same constant.
 */
package app.table.layout;

final class ItemHandle implements Selectable {

	ItemHandle(SelectionController controller, Column column) {
		this.controller = controller;
		this.column = column;
	}

	public boolean isSelected() {
		return column.isSelected();
	}

	public void setSelected(boolean selected) {
		controller.setSelected(column, selected);
	}

	public boolean accepts(Table table) {
		return table.getSelectedRows().isEmpty();
	}

	public TableNode getTableNode() {
		Container parent = column.getParent();

		while (parent instanceof Column) {
			parent = ((Column)parent).getParent();

			if (TableNode.controlFlag) {
				return null;
			}
		}

		if (parent instanceof Table) {
			return ((Table)parent).getTable();
		} else {
			return null;
		}
	}

	public long getFlags() {
		return (0x100000000L
				| 0x0L
				| 0x0L);
	}

	private final Column column;
	private final SelectionController controller;

}
