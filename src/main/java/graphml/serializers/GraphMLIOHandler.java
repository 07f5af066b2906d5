/*
 * Configures GraphML reading and writing for a Graph. The constructor fills two ordered lists of
 * Writer and Reader objects and registers a fixed set of serialization handlers plus a matching
 * set of deserialization handlers. The protected hook overrides then add input and output
 * handlers, realizer handlers, lookups, listeners and lenient error properties to each
 * GraphMLReader or GraphMLWriter prepared for a graph. Every hook calls super first, so the base
 * configuration stays in place and these additions follow it. Node, group, port and edge handling,
 * and the hierarchy-aware serializers, are added only when the graph is a ViewGraph.
 */
package graphml.serializers;

import app.graph.Graph;
import app.io.graphml.GraphMLIOBase;
import app.io.graphml.NameProvider;
import app.io.graphml.input.DeserializationHandler;
import app.io.graphml.input.GraphMLReader;
import app.io.graphml.input.InputHandler;
import app.io.graphml.input.ReaderSerializer;
import app.io.graphml.output.GraphMLWriter;
import app.io.graphml.output.OutputHandler;
import app.io.graphml.output.RealizerSerializer;
import app.io.graphml.output.SerializationHandler;
import app.io.graphml.output.WriteLookup;
import app.table.ColumnSerializer;
import app.table.RowSerializer;
import app.table.TableSerializer;
import app.table.ViewGraph;
import app.table.grouping.GroupingManager;
import app.table.model.ModelDeserializer;
import app.table.model.ModelSerializer;

import java.util.LinkedList;
import java.util.List;

public class GraphMLIOHandler extends GraphMLIOBase {
	/**
	 * Writer objects, most recently added first; never holds null, because addWriter rejects it.
	 */
	private List writers;
	/**
	 * Reader objects, with the same ordering and null rule as writers, enforced by addReader.
	 */
	private List readers;

	/**
	 * Returns the handler's own list rather than a copy, so changes made by callers in this
	 * package affect this handler.
	 */
	static List getWriters(final GraphMLIOHandler graphMLIOHandler) {
		return graphMLIOHandler.writers;
	}

	/**
	 * Like getWriters, the caller receives the handler's own reader list.
	 */
	static List getReaders(final GraphMLIOHandler graphMLIOHandler) {
		return graphMLIOHandler.readers;
	}

	protected void configureWriter(final Graph graph, final GraphMLWriter writer) {
		// Base lookups are set first, and the setLookup calls below add entries keyed by class.
		super.configureWriter(graph, writer);
		final RealizerSerializer realizerSerializer;
		// A RealizerSerializer lookup is registered only when createRealizerSerializer returns
		// one. By default that happens only for a ViewGraph with a GroupingManager; otherwise this
		// method sets none.
		if ((realizerSerializer = this.createRealizerSerializer(graph, writer)) != null) {
			writer.setLookup(RealizerSerializer.class, realizerSerializer);
		}
		writer.setLookup(ResourceSerializer.class, new DefaultResourceSerializer(null));
		// The same provider type is set on the reader in addReaderSerializers, so names are
		// encoded on write and decoded on read by one codec.
		writer.setLookup(NameProvider.class, new QualifiedNameProvider());
	}

	protected RealizerSerializer createRealizerSerializer(final Graph graph, final GraphMLWriter writer) {
		// Returns null for non-view graphs, and for view graphs where GroupingManager.forGraph
		// finds no manager.
		if (graph instanceof ViewGraph) {
			final GroupingManager manager = GroupingManager.forGraph(graph);
			if (manager != null) {
				return new HierarchyRealizerSerializer(manager, graph);
			}
		}
		return null;
	}

	public GraphMLIOHandler() {
		// Both lists must exist before registerDefaultSerializers runs, because addWriter and
		// addReader insert into them.
		this.writers = new LinkedList();
		this.readers = new LinkedList();
		// registerDefaultSerializers is protected, so a subclass override runs here inside this
		// constructor, before the subclass's own field initializers.
		this.registerDefaultSerializers();
		this.registerWriteSerializers();
		this.registerReadSerializers();
	}

	protected void addReaderDescriptors(final Graph graph, final GraphMLReader reader) {
		super.addReaderDescriptors(graph, reader);
		// Node, group, port and edge input handlers are added only for a ViewGraph, while the
		// label handler is added for every graph.
		if (graph instanceof ViewGraph) {
			reader.addInputHandler(this.createNodeDescriptor());
			reader.addInputHandler(this.createGroupDescriptor());
			reader.addInputHandler(this.createPortDescriptor());
			reader.addInputHandler(this.createEdgeDescriptor());
		}
		reader.addInputHandler(this.createLabelDescriptor());
	}

	protected InputHandler createEdgeDescriptor() {
		return new EdgeInputHandler(this);
	}

	protected InputHandler createNodeDescriptor() {
		return new NodeInputHandler(this);
	}

	protected InputHandler createGroupDescriptor() {
		return new GroupInputHandler(this);
	}

	protected InputHandler createPortDescriptor() {
		return new PortInputHandler(this);
	}

	protected InputHandler createLabelDescriptor() {
		return new LabelInputHandler(this);
	}

	protected void addWriterSerializers(final Graph graph, final GraphMLWriter writer) {
		super.addWriterSerializers(graph, writer);
		// The split differs from the reader side: group, label and edge output handlers need a
		// ViewGraph, while the node handler is always added.
		if (graph instanceof ViewGraph) {
			writer.addOutputHandler(this.createGroupSerializer());
			writer.addOutputHandler(this.createLabelSerializer());
			writer.addOutputHandler(this.createEdgeSerializer());
		}
		writer.addOutputHandler(this.createNodeSerializer());
	}

	protected OutputHandler createNodeSerializer() {
		return new NodeOutputHandler(this);
	}

	protected OutputHandler createEdgeSerializer() {
		return new EdgeOutputHandler(this);
	}

	protected OutputHandler createLabelSerializer() {
		return new LabelOutputHandler(this);
	}

	protected OutputHandler createGroupSerializer() {
		return new GroupOutputHandler(this);
	}

	protected void addWriterRealizers(final Graph graph, final GraphMLWriter writer) {
		super.addWriterRealizers(graph, writer);
		// The same eleven realizer handler types are registered in the same order in
		// addReaderRealizers, and each writer gets its own new instances.
		writer.addRealizerHandler(new ShapeRealizerHandler());
		writer.addRealizerHandler(new ImageRealizerHandler());
		writer.addRealizerHandler(new GenericNodeRealizerHandler());
		writer.addRealizerHandler(new GroupRealizerHandler());
		writer.addRealizerHandler(new TableRealizerHandler());
		writer.addRealizerHandler(new ProxyRealizerHandler());
		writer.addRealizerHandler(new SvgRealizerHandler());
		writer.addRealizerHandler(new ArcRealizerHandler());
		writer.addRealizerHandler(new BezierRealizerHandler());
		writer.addRealizerHandler(new SplineRealizerHandler());
		writer.addRealizerHandler(new GenericEdgeRealizerHandler());
	}

	protected void addReaderRealizers(final Graph graph, final GraphMLReader reader) {
		super.addReaderRealizers(graph, reader);
		// This list matches addWriterRealizers entry for entry, so every realizer type that can be
		// written has a handler for reading it back.
		reader.addRealizerHandler(new ShapeRealizerHandler());
		reader.addRealizerHandler(new ImageRealizerHandler());
		reader.addRealizerHandler(new GenericNodeRealizerHandler());
		reader.addRealizerHandler(new GroupRealizerHandler());
		reader.addRealizerHandler(new TableRealizerHandler());
		reader.addRealizerHandler(new ProxyRealizerHandler());
		reader.addRealizerHandler(new SvgRealizerHandler());
		reader.addRealizerHandler(new ArcRealizerHandler());
		reader.addRealizerHandler(new BezierRealizerHandler());
		reader.addRealizerHandler(new SplineRealizerHandler());
		reader.addRealizerHandler(new GenericEdgeRealizerHandler());
	}

	private void registerWriteSerializers() {
		// TableSerializer, RowSerializer and ColumnSerializer are cast because they serve both
		// roles; registerReadSerializers creates separate instances of them as deserialization
		// handlers.
		super.addSerializationHandler((SerializationHandler) new TableSerializer());
		super.addSerializationHandler(new DiscreteLabelModelSerializer());
		super.addSerializationHandler(new NodeLabelModelSerializer());
		super.addSerializationHandler(new EdgeLabelModelSerializer());
		super.addSerializationHandler(new RotatedLabelModelSerializer());
		super.addSerializationHandler(new CompositeLabelModelSerializer());
		super.addSerializationHandler(new FreeLabelModelSerializer());
		super.addSerializationHandler(new OrientedLabelModelSerializer());
		super.addSerializationHandler(new ModelSerializer());
		super.addSerializationHandler((SerializationHandler) new RowSerializer());
		super.addSerializationHandler((SerializationHandler) new ColumnSerializer());
		super.addSerializationHandler(new NodeRealizerSerializer(this));
		super.addSerializationHandler(new EdgeRealizerSerializer(this));
		super.addSerializationHandler(new NestedGraphSerializer(this));
		super.addSerializationHandler(new UserDataSerializer(this));
	}

	private void registerReadSerializers() {
		// Each entry pairs with the entry at the same position in registerWriteSerializers, with
		// RotatedLabelModelHandler as the reading counterpart of RotatedLabelModelSerializer.
		super.addDeserializationHandler((DeserializationHandler) new TableSerializer());
		super.addDeserializationHandler(new DiscreteLabelModelDeserializer());
		super.addDeserializationHandler(new NodeLabelModelDeserializer());
		super.addDeserializationHandler(new EdgeLabelModelDeserializer());
		super.addDeserializationHandler(new RotatedLabelModelHandler());
		super.addDeserializationHandler(new CompositeLabelModelDeserializer());
		super.addDeserializationHandler(new FreeLabelModelDeserializer());
		super.addDeserializationHandler(new OrientedLabelModelDeserializer());
		super.addDeserializationHandler(new ModelDeserializer());
		super.addDeserializationHandler((DeserializationHandler) new RowSerializer());
		super.addDeserializationHandler((DeserializationHandler) new ColumnSerializer());
		super.addDeserializationHandler(new NodeRealizerDeserializer(this));
		super.addDeserializationHandler(new EdgeRealizerDeserializer(this));
		super.addDeserializationHandler(new NestedGraphDeserializer(this));
		super.addDeserializationHandler(new UserDataDeserializer(this));
	}

	protected void addReaderSerializers(final Graph graph, final GraphMLReader reader) {
		super.addReaderSerializers(graph, reader);
		// Six read lookups are installed for each reader; all of them except ReadLookup receive
		// this handler.
		reader.setLookup(ReadLookup.class, new DefaultReadLookup(null));
		reader.setLookup(GraphReadLookup.class, new DefaultGraphReadLookup(this));
		reader.setLookup(PortReadLookup.class, new DefaultPortReadLookup(this));
		reader.setLookup(NodeLabelReadLookup.class, new DefaultNodeLabelReadLookup(this));
		reader.setLookup(GroupReadLookup.class, new DefaultGroupReadLookup(this));
		reader.setLookup(EdgeReadLookup.class, new DefaultEdgeReadLookup(this));
		reader.setLookup(NameProvider.class, new QualifiedNameProvider());
	}

	protected void addWriterResources(final Graph graph, final GraphMLWriter writer) {
		super.addWriterResources(graph, writer);
		// A new WriteListener bound to this handler is appended to the writer's listeners every
		// time a writer is prepared.
		writer.getWriteListeners().add(new WriteListener(this));
		writer.setLookup(WriteLookup.class, new DefaultWriteLookup());
	}

	protected void addReaderHandlers(final Graph graph, final GraphMLReader reader) {
		super.addReaderHandlers(graph, reader);
		// As on the write side, each prepared reader gets its own new ReadListener bound to this
		// handler.
		reader.getReadListeners().add(new ReadListener(this));
	}

	protected ReaderSerializer createReaderSerializer(final GraphMLReader reader, final Graph graph) {
		// A ViewGraph with a GroupingManager gets HierarchyReaderSerializer, a ViewGraph without
		// one gets DefaultReaderSerializer, and any other graph gets the base class's choice.
		if (graph instanceof ViewGraph) {
			if (GroupingManager.forGraph(graph) != null) {
				return new HierarchyReaderSerializer();
			}
			return new DefaultReaderSerializer();
		} else {
			return super.createReaderSerializer(reader, graph);
		}
	}

	protected void registerDefaultSerializers() {
		// addWriter and addReader insert at the front, so afterwards writers run from
		// UmlNodeWriter to ShapeNodeWriter and readers from PolyLineEdgeSerializer to
		// ArcEdgeReader. Anything added later goes before all of these.
		this.addWriter(new ShapeNodeWriter());
		this.addWriter(new ImageNodeWriter());
		this.addWriter(new GenericNodeWriter());
		this.addWriter(new GroupNodeWriter());
		this.addWriter(new TableNodeWriter());
		this.addWriter(new ProxyNodeWriter());
		this.addWriter(new SvgNodeWriter());
		this.addWriter(new UmlNodeWriter());
		this.addReader(new ArcEdgeReader());
		this.addReader(new BezierEdgeReader());
		this.addReader(new SplineEdgeReader());
		this.addReader(new QuadCurveEdgeReader());
		this.addReader(new GenericEdgeReader());
		this.addReader(new PolyLineEdgeSerializer());
	}

	protected void addWriterProperties(final Graph graph, final GraphMLWriter writer) {
		super.addWriterProperties(graph, writer);
		writer.setProperty("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
	}

	protected void addReaderProperties(final Graph graph, final GraphMLReader reader) {
		super.addReaderProperties(graph, reader);
		// All three flags are set for every graph, not only for view graphs.
		reader.setProperty("y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS", Boolean.TRUE);
		reader.setProperty("y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS", Boolean.TRUE);
		reader.setProperty("y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS", Boolean.TRUE);
	}

	public void addWriter(final Writer writer) {
		if (writer == null) {
			throw new IllegalArgumentException("serializer may not be null");
		}
		// Inserting at index 0 puts the newest writer first in iteration order; adding the same
		// writer twice keeps both entries.
		this.writers.add(0, writer);
	}

	public void addReader(final Reader reader) {
		if (reader == null) {
			throw new IllegalArgumentException("serializer may not be null");
		}
		this.readers.add(0, reader);
	}

	public void removeWriter(final Writer writer) {
		// List.remove drops only the first equal entry and does nothing when the writer is absent,
		// so a writer added twice leaves one copy behind.
		this.writers.remove(writer);
	}

	public void removeReader(final Reader reader) {
		this.readers.remove(reader);
	}
}
