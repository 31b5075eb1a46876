// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * A driving route.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(String title, RouteNode starting, RouteNode terminal,
            List<DrivingStep> steps) {
        super(title, starting, terminal, steps);
    }

    /**
     * One driving leg.
     */
    public static class DrivingStep extends RouteStep {

        private final String instructions;
        private final String entraceInstructions;
        private final String exitInstructions;
        private final int direction;
        private final int numTurns;

        DrivingStep(int distance, int duration, String instructions, String entraceInstructions,
                String exitInstructions, int direction, int numTurns) {
            super(distance, duration);
            this.instructions = instructions;
            this.entraceInstructions = entraceInstructions;
            this.exitInstructions = exitInstructions;
            this.direction = direction;
            this.numTurns = numTurns;
        }

        public String getInstructions() {
            return instructions;
        }

        /** What to do at the start of the leg. */
        public String getEntraceInstructions() {
            return entraceInstructions;
        }

        /** What to do at the end of the leg. */
        public String getExitInstructions() {
            return exitInstructions;
        }

        /** Heading in degrees clockwise from north. */
        public int getDirection() {
            return direction;
        }

        /** Turns within the leg. */
        public int getNumTurns() {
            return numTurns;
        }
    }
}
