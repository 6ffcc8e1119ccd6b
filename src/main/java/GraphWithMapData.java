import java.io.Serializable;
import java.time.Duration;
import java.util.Map;

import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;

/**
 * CDR3 alpha/beta overlap graph with the occupancy data and sample details
 * that matching needs. Written whole by GraphDataObjectWriter.
 *
 * @see Simulator#makeGraph(CellSample, Plate, boolean)
 */
public class GraphWithMapData implements Serializable {
    /**
     * Every field is written with the object, so each field type has to stay Serializable.
     * Vertices are plain numbers that the maps below turn back into CDR3s; makeGraph numbers beta
     * vertices first, from 0, then alpha vertices.
     */
    private final SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph;
    private final Map<Integer, Integer> plateVtoAMap;
    private final Map<Integer, Integer> plateVtoBMap;
    private final Map<Integer, Integer> alphaWellCounts;
    private final Map<Integer, Integer> betaWellCounts;
    private final Map<Integer, Integer> distCellsMapAlphaKey;
    /**
     * Populations are carried over from the plate so results can report them without the plate
     * file.
     */
    private final Integer[] wellPopulations;
    private final String plateFilename;
    /**
     * This is the graph build time only; matchCDR3s adds its own time to it in its results.
     */
    private final Duration time;

    /**
     * @param graph                 graph with alpha vertices as edge sources, beta vertices as targets
     * @param plateVtoAMap          alpha vertex to alpha CDR3
     * @param plateVtoBMap          beta vertex to beta CDR3
     * @param alphaWellCounts       alpha CDR3 to number of wells it occupies
     * @param betaWellCounts        beta CDR3 to number of wells it occupies
     * @param distCellsMapAlphaKey  true alpha to beta CDR3 pairs of the cell sample
     * @param wellPopulations       well populations of the plate
     * @param plateFilename         name of the plate file
     * @param time                  time taken to build the graph
     */
    public GraphWithMapData(SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph,
                            Map<Integer, Integer> plateVtoAMap, Map<Integer, Integer> plateVtoBMap,
                            Map<Integer, Integer> alphaWellCounts, Map<Integer, Integer> betaWellCounts,
                            Map<Integer, Integer> distCellsMapAlphaKey, Integer[] wellPopulations,
                            String plateFilename, Duration time) {
        this.graph = graph;
        this.plateVtoAMap = plateVtoAMap;
        this.plateVtoBMap = plateVtoBMap;
        this.alphaWellCounts = alphaWellCounts;
        this.betaWellCounts = betaWellCounts;
        this.distCellsMapAlphaKey = distCellsMapAlphaKey;
        this.wellPopulations = wellPopulations;
        this.plateFilename = plateFilename;
        this.time = time;
    }

    /**
     * The getters hand out the stored objects themselves. matchCDR3s removes edges from this graph
     * and puts them back before it returns.
     */
    public SimpleWeightedGraph<Integer, DefaultWeightedEdge> getGraph() {
        return graph;
    }

    public Map<Integer, Integer> getPlateVtoAMap() {
        return plateVtoAMap;
    }

    public Map<Integer, Integer> getPlateVtoBMap() {
        return plateVtoBMap;
    }

    public Map<Integer, Integer> getAlphaWellCounts() {
        return alphaWellCounts;
    }

    public Map<Integer, Integer> getBetaWellCounts() {
        return betaWellCounts;
    }

    public Map<Integer, Integer> getDistCellsMapAlphaKey() {
        return distCellsMapAlphaKey;
    }

    public Integer[] getWellPopulations() {
        return wellPopulations;
    }

    public String getPlateFilename() {
        return plateFilename;
    }

    public Duration getTime() {
        return time;
    }
}
