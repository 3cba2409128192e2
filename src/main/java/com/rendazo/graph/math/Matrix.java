/*
 * Static helpers on int matrices that turn a weighted adjacency matrix into a symmetric 0/1 matrix
 * and multiply two matrices one cell at a time.
 */
package com.rendazo.graph.math;

import com.rendazo.graph.util.Constant;

/**
 * 矩阵运算
 */
public class Matrix {

	/**
	 * 将邻接矩阵转换为对称的0/1矩阵，0与INF视作无边，对角线为0
	 */
	public static int[][] ConvertToDiagonalMatrix(int[][] m) {
		int[][] result = new int[m.length][m.length];
		for (int i = 0; i < m.length; i++) {
			for (int j = 0; j < m.length; j++) {
				// Columns are also bounded by m.length, so m must be square. One direction is
				// enough to set both cells, e.g. m[0][1]=5 with m[1][0]=INF gives
				// result[0][1]=result[1][0]=1.
				if (i != j && m[i][j] != 0 && m[i][j] != Constant.INF) {
					result[i][j] = 1;
					result[j][i] = 1;
				}
			}
		}
		return result;
	}

	/**
	 * 矩阵乘法
	 */
	public static int[][] multiplication(int[][] a, int[][] b) {
		// Needs at least one row in b, because b[0].length sets the column count.
		int[][] result = new int[a.length][b[0].length];
		for (int i = 0; i < a.length; i++) {
			for (int j = 0; j < b[0].length; j++) {
				result[i][j] = calculateSingleResult(a, b, i, j);
			}
		}
		return result;
	}

	/**
	 * 计算矩阵乘积中第row行第col列的值
	 */
	public static int calculateSingleResult(int[][] a, int[][] b, int row, int col) {
		int result = 0;
		// The sum runs over b's rows, so each row of a needs at least b.length entries. int sums
		// that get too large wrap around without any error.
		for (int k = 0; k < b.length; k++) {
			result += a[row][k] * b[k][col];
		}
		return result;
	}
}
