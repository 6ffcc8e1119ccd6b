import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jgrapht.alg.interfaces.MatchingAlgorithm;
import org.jgrapht.alg.matching.MaximumWeightBipartiteMatching;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;
import org.jheaps.AddressableHeap;
import org.jheaps.tree.FibonacciHeap;
import org.jheaps.tree.PairingHeap;

/**
 * Builds the CDR3 alpha/beta overlap graph of a sample plate, and matches
 * CDR3 alpha/beta pairs on it with a maximum weight bipartite matching.
 *
 * @see GraphWithMapData
 * @see MatchingResult
 */
public class Simulator {

    /**
     * Counts the wells each CDR3 occupies and builds the overlap graph: one
     * vertex for every alpha and beta CDR3 present in at least one well, and an
     * edge from each alpha vertex to each beta vertex it shares wells with,
     * weighted by the number of wells shared. CDR1s and dropped out sequences
     * are left out.
     *
     * @param cells     cell sample the plate was drawn from
     * @param plate     sample plate
     * @param verbose   print progress
     * @return          graph and occupancy data
     */
    public static GraphWithMapData makeGraph(CellSample cells, Plate plate, boolean verbose) {
        Instant start = Instant.now();
        if (verbose) {
            System.out.println("Counting CDR3 occupancy and overlap in wells");
        }
        Map<Integer, Integer> alphaWellCounts = new HashMap<>();
        Map<Integer, Integer> betaWellCounts = new HashMap<>();
        Map<Integer, Map<Integer, Integer>> overlapCounts = new HashMap<>();    // alpha -> beta -> shared wells
        for (List<Integer[]> well : plate.getWells()) {
            // Sets count each CDR3 once per well, however many cells in that well carry it.
            Set<Integer> alphas = new HashSet<>();
            Set<Integer> betas = new HashSet<>();
            for (Integer[] cell : well) {
                if (!cell[0].equals(Plate.DROPPED_OUT)) {
                    alphas.add(cell[0]);
                }
                if (!cell[1].equals(Plate.DROPPED_OUT)) {
                    betas.add(cell[1]);
                }
            }
            // Beta counts are taken in every well, and an alpha's overlaps cover only betas in the
            // same well. Example: an alpha in wells 1, 2, 3 and a beta in wells 2, 3, 4 get counts
            // of 3 and 3 and an overlap of 2.
            for (Integer beta : betas) {
                betaWellCounts.merge(beta, 1, Integer::sum);
            }
            for (Integer alpha : alphas) {
                alphaWellCounts.merge(alpha, 1, Integer::sum);
                // The map is made even for a well with no betas, so every counted alpha has an
                // entry and overlapCounts.get(alpha) below is never null.
                Map<Integer, Integer> overlaps = overlapCounts.computeIfAbsent(alpha, a -> new HashMap<>());
                for (Integer beta : betas) {
                    overlaps.merge(beta, 1, Integer::sum);
                }
            }
        }
        if (verbose) {
            System.out.println("Building overlap graph");
        }
        SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph = new SimpleWeightedGraph<>(DefaultWeightedEdge.class);
        Map<Integer, Integer> plateVtoAMap = new HashMap<>();
        Map<Integer, Integer> plateVtoBMap = new HashMap<>();
        Map<Integer, Integer> betaToVertex = new HashMap<>();
        // Beta vertices take 0 to b-1 and alpha vertices b onward, so the two sets never share a
        // number. betaToVertex maps a beta CDR3 back to its vertex for the edge step.
        int vertex = 0;
        for (Integer beta : betaWellCounts.keySet()) {
            graph.addVertex(vertex);
            plateVtoBMap.put(vertex, beta);
            betaToVertex.put(beta, vertex++);
        }
        for (Integer alpha : alphaWellCounts.keySet()) {
            graph.addVertex(vertex);
            plateVtoAMap.put(vertex, alpha);
            // the alpha vertex is each edge's source, the beta vertex its target
            for (Map.Entry<Integer, Integer> overlap : overlapCounts.get(alpha).entrySet()) {
                // Each alpha/beta pair occurs once in the overlap maps and the two vertices always
                // differ, so addEdge never meets a repeat or a loop here and never returns null.
                DefaultWeightedEdge e = graph.addEdge(vertex, betaToVertex.get(overlap.getKey()));
                graph.setEdgeWeight(e, overlap.getValue());
            }
            vertex++;
        }
        Map<Integer, Integer> distCellsMapAlphaKey = new HashMap<>();
        // True pairs come from the whole sample, not the plate. A later cell with the same alpha
        // CDR3 would replace an earlier one.
        for (Integer[] cell : cells.getCells()) {
            distCellsMapAlphaKey.put(cell[0], cell[1]);
        }
        // This time covers counting and graph building only.
        Duration time = Duration.between(start, Instant.now());
        if (verbose) {
            System.out.println("Graph built: " + plateVtoAMap.size() + " alpha and " + plateVtoBMap.size()
                    + " beta vertices, " + graph.edgeSet().size() + " edges, in " + seconds(time) + " seconds");
        }
        return new GraphWithMapData(graph, plateVtoAMap, plateVtoBMap, alphaWellCounts, betaWellCounts,
                distCellsMapAlphaKey, plate.getPopulations(), plate.getFilename(), time);
    }

    /**
     * Filters the graph's edges, finds a maximum weight matching between alpha
     * and beta vertices on what is left, then puts the filtered edges back.
     *
     * @param data                      graph and occupancy data
     * @param graphFilename             name of the graph file, for the results
     * @param lowThreshold              fewest shared wells an edge may have
     * @param highThreshold             most shared wells an edge may have
     * @param maxOccupancyDifference    alpha/beta occupancy difference at which an edge is removed
     * @param minOverlapPercent         least percentage of each sequence's wells an edge must share
     * @param verbose                   print progress and results
     * @return                          matched pairs and simulation metadata
     */
    public static MatchingResult matchCDR3s(GraphWithMapData data, String graphFilename, Integer lowThreshold,
                                            Integer highThreshold, Integer maxOccupancyDifference,
                                            Integer minOverlapPercent, boolean verbose) {
        Instant start = Instant.now();
        SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph = data.getGraph();
        Map<Integer, Integer> plateVtoAMap = data.getPlateVtoAMap();
        Map<Integer, Integer> plateVtoBMap = data.getPlateVtoBMap();
        Map<Integer, Integer> alphaWellCounts = data.getAlphaWellCounts();
        Map<Integer, Integer> betaWellCounts = data.getBetaWellCounts();
        if (verbose) {
            System.out.println("Filtering graph edges");
        }
        // All three filters work on the same graph object. The lists returned here are what
        // addRemovedEdges puts back below.
        List<Integer[]> removedEdges = GraphModificationFunctions.filterByOverlapThresholds(graph,
                lowThreshold, highThreshold, true);
        removedEdges.addAll(GraphModificationFunctions.filterByRelativeOccupancy(graph, alphaWellCounts,
                betaWellCounts, plateVtoAMap, plateVtoBMap, maxOccupancyDifference, true));
        removedEdges.addAll(GraphModificationFunctions.filterByOverlapPercent(graph, alphaWellCounts,
                betaWellCounts, plateVtoAMap, plateVtoBMap, minOverlapPercent, true));
        if (verbose) {
            System.out.println("Finding maximum weight matching with "
                    + BiGpairSEQ.getPriorityQueueHeapType().toLowerCase() + " heap");
        }
        // Both heaps are built from the comparator the matching supplies.
        Function<Comparator<BigDecimal>, AddressableHeap<BigDecimal, Integer>> heap =
                BiGpairSEQ.getPriorityQueueHeapType().equals("PAIRING") ? PairingHeap::new : FibonacciHeap::new;
        // The two vertex sets form the bipartition; they are disjoint because of how makeGraph
        // numbers vertices.
        MatchingAlgorithm.Matching<Integer, DefaultWeightedEdge> matching = new MaximumWeightBipartiteMatching<>(
                graph, plateVtoAMap.keySet(), plateVtoBMap.keySet(), heap).getMatching();

        List<String> headers = List.of("Alpha", "Alpha well count", "Beta", "Beta well count",
                "Overlap well count", "Matched correctly?");
        List<List<String>> allResults = new ArrayList<>();
        Map<Integer, Integer> matchMap = new HashMap<>();
        int correctCount = 0;
        for (DefaultWeightedEdge e : matching.getEdges()) {
            // makeGraph adds every edge alpha first, and an edge's source is the first vertex
            // given to addEdge, so the source is alpha and the target beta.
            Integer alpha = plateVtoAMap.get(graph.getEdgeSource(e));
            Integer beta = plateVtoBMap.get(graph.getEdgeTarget(e));
            // An alpha with no true pair gets null here, which counts as incorrect.
            boolean correct = beta.equals(data.getDistCellsMapAlphaKey().get(alpha));
            if (correct) {
                correctCount++;
            }
            // A matching gives each vertex at most one edge, so no alpha key is overwritten.
            matchMap.put(alpha, beta);
            // Edge weights are whole well counts, so the int cast drops nothing.
            allResults.add(List.of(alpha.toString(), alphaWellCounts.get(alpha).toString(), beta.toString(),
                    betaWellCounts.get(beta).toString(), String.valueOf((int) graph.getEdgeWeight(e)),
                    String.valueOf(correct)));
        }
        // a graph cached in memory is whole again for the next run
        GraphModificationFunctions.addRemovedEdges(graph, removedEdges);
        // Graph build time is added to matching time, so a graph reused from memory still reports
        // its build time in each run.
        Duration time = data.getTime().plus(Duration.between(start, Instant.now()));

        int matched = allResults.size();
        // A LinkedHashMap keeps the entries in the order they are put here.
        Map<String, String> metadata = new LinkedHashMap<>();
        metadata.put("sample plate filename", data.getPlateFilename());
        metadata.put("graph filename", graphFilename);
        metadata.put("well populations", Arrays.stream(data.getWellPopulations()).map(String::valueOf)
                .collect(Collectors.joining(", ")));
        metadata.put("total alpha count", String.valueOf(plateVtoAMap.size()));
        metadata.put("total beta count", String.valueOf(plateVtoBMap.size()));
        metadata.put("high overlap threshold", highThreshold.toString());
        metadata.put("low overlap threshold", lowThreshold.toString());
        metadata.put("maximum occupancy difference", maxOccupancyDifference.toString());
        metadata.put("minimum overlap percent", minOverlapPercent.toString());
        // Example: 40 pairs matched with 50 alpha and 60 beta vertices give 40 / 50 = 0.8.
        metadata.put("pairing attempt rate",
                String.valueOf((double) matched / Math.min(plateVtoAMap.size(), plateVtoBMap.size())));
        metadata.put("correct pairing count", String.valueOf(correctCount));
        metadata.put("incorrect pairing count", String.valueOf(matched - correctCount));
        // With no matches the rate is 0.0 rather than a division by zero. Example: 4 wrong of 40
        // gives 0.1.
        metadata.put("pairing error rate",
                String.valueOf(matched == 0 ? 0.0 : (double) (matched - correctCount) / matched));
        metadata.put("simulation time (seconds)", seconds(time));
        MatchingResult result = new MatchingResult(metadata, headers, allResults, matchMap, time);
        if (verbose) {
            result.getComments().forEach(System.out::println);
        }
        return result;
    }

    private static String seconds(Duration time) {
        // Example: 1,500,000,000 nanoseconds gives "1.5".
        return String.valueOf(time.toNanos() / 1.0e9);
    }
}
