import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;
import org.jgrapht.nio.Attribute;
import org.jgrapht.nio.AttributeType;
import org.jgrapht.nio.DefaultAttribute;
import org.jgrapht.nio.graphml.GraphMLExporter;

/** Used to write a Graph to file in GraphML format.
 *  Attributes included are sequence, occupancy, and type (Alpha/Beta).
 */
public class GraphMLFileWriter {
    String filename;
    GraphWithMapData data;

    /** Write Graph to a file, filename.graphml
     * @param filename filename that file will be saved to
     * @param data GraphWithMapData object that contains the graph to be saved to file
     */
    public GraphMLFileWriter(String filename, GraphWithMapData data) {
        // Same whole-name, case-sensitive suffix rule as the .ser writer: "g" becomes "g.graphml".
        if (!filename.matches(".*\\.graphml")) {
            filename += ".graphml";
        }
        this.filename = filename;
        this.data = data;
    }

    /** Use GraphMLExporter to write Graph and associated attributes to file in GraphML format
     * @return true if the file was written
     */
    public boolean writeGraphToFile() {
        SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph = this.data.getGraph();
        Map<Integer,Integer> vertexToAlphaMap = this.data.getPlateVtoAMap();
        Map<Integer,Integer> vertexToBetaMap = this.data.getPlateVtoBMap();
        Map<Integer, Integer> alphaOccs = this.data.getAlphaWellCounts();
        Map<Integer, Integer> betaOccs = this.data.getBetaWellCounts();

        // CREATE_NEW refuses to overwrite. If the file already exists, the IOException is caught
        // below and nothing is written.
        try (BufferedWriter writer = Files.newBufferedWriter(Path.of(this.filename), StandardOpenOption.CREATE_NEW)) {
            // Vertex IDs in the file are the vertices' toString() values.
            GraphMLExporter<Integer, DefaultWeightedEdge> exporter = new GraphMLExporter<> (v -> v.toString());
            exporter.setExportEdgeWeights(true);
            // Alpha is checked first, so a vertex in both maps is exported as alpha. A vertex in
            // neither map gets no attributes. Occupancy is looked up by sequence, not by vertex.
            exporter.setVertexAttributeProvider((v) -> {
                Map<String, Attribute> attributes = new HashMap<>();
                if (vertexToAlphaMap.containsKey(v)) {
                    attributes.put("type", DefaultAttribute.createAttribute("CDR3 Alpha"));
                    attributes.put("sequence", DefaultAttribute.createAttribute(vertexToAlphaMap.get(v)));
                    attributes.put("occupancy", DefaultAttribute.createAttribute(alphaOccs.get(vertexToAlphaMap.get(v))));
                } else if (vertexToBetaMap.containsKey(v)) {
                    attributes.put("type", DefaultAttribute.createAttribute("CDR3 Beta"));
                    attributes.put("sequence", DefaultAttribute.createAttribute(vertexToBetaMap.get(v)));
                    attributes.put("occupancy", DefaultAttribute.createAttribute(betaOccs.get(vertexToBetaMap.get(v))));
                }
                return attributes;
            });
            // Each attribute key is registered so the exporter declares it in the file and writes
            // its values for nodes.
            exporter.registerAttribute("type", GraphMLExporter.AttributeCategory.NODE, AttributeType.STRING);
            exporter.registerAttribute("sequence", GraphMLExporter.AttributeCategory.NODE, AttributeType.STRING);
            exporter.registerAttribute("occupancy", GraphMLExporter.AttributeCategory.NODE, AttributeType.STRING);
            exporter.exportGraph(graph, writer);
            return true;
        } catch (IOException ex) {
            // The message goes to stdout and the exception to stderr; the caller is told by the
            // false result.
            System.out.println("Could not make new file named " + this.filename);
            System.err.println(ex);
            return false;
        }
    }
}
