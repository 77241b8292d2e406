/*
 * Builds the Compose edit screen: a top bar and filter bar above a scrollable preview of the view
 * model's selected drag item, with a bottom bar that launches scanning. Remembered local flags
 * drive three flows: an exit confirmation (opened by back press or the top bar), a save-as dialog
 * that records a chosen extension, and a save step that runs once that dialog is accepted. The
 * view model's loading flow is collected so a loading dialog tracks it. The host callback receives
 * 0 after a confirmed exit and -1 after a save completes.
 */
package com.selbelor.android.scanner.activities

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import com.selbelor.android.scanner.R
import app.export.FileFormat
import composables.BottomBar
import composables.ConfirmExitDialog
import composables.FilterBar
import composables.LoadingDialog
import composables.SaveAsDialog
import composables.TopBar
import composables.loadBitmap
import viewmodels.DragDropViewModel

@Composable
@Preview(showBackground = true)
private fun EditActivityLayoutPreview() {
    // Uses a freshly constructed view model and no-op callbacks so the layout can render in the
    // IDE preview.
    EditActivityLayout(DragDropViewModel(), {}, {})
}

@Composable
fun EditActivityLayout(
    viewModel: DragDropViewModel,
    launchScanActivity: () -> Unit,
    onTopBarAction: (Int) -> Unit
) {
    var showConfirmExit by remember { mutableStateOf(false) }
    var showSaveAs by remember { mutableStateOf(false) }
    // Kept apart from showSaveAs so closing the dialog and running the save are separate steps;
    // onSave sets it, and the save effect clears it.
    var isSaving by remember { mutableStateOf(false) }
    // Held as a MutableState object rather than a delegated var because SaveAsDialog receives the
    // state itself and writes the chosen extension into it; it starts as JPG's extension.
    val selectedFormat = remember { mutableStateOf(FileFormat.JPG.extension()) }

    // collectAsState recomposes this function whenever the view model's loading flag changes, so
    // LoadingDialog always gets the current value.
    val isLoading by viewModel.isLoading().collectAsState()
    LoadingDialog(isLoading)

    // Back press asks for confirmation before leaving
    BackHandler {
        showConfirmExit = true
    }

    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            Column {
                TopBar(
                    viewModel,
                    { showConfirmExit = true },
                    { showSaveAs = true }
                )
                FilterBar(viewModel)
            }

            // weight(1f) gives the preview all height left between the bars, keeping BottomBar at
            // the bottom; verticalScroll lets a tall image scroll instead of being clipped.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val selectedItem = viewModel.selectedDragItem()
                val previewPath = selectedItem?.preview?.value
                // The path is null when no item is selected or it has no preview; a null bitmap
                // falls through to the empty-state placeholder below.
                val bitmap: Bitmap? = loadBitmap(previewPath)
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = stringResource(id = R.string.preview_content_description),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    Column(
                        modifier = Modifier
                            .padding(start = 34.dp, end = 34.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.empty),
                            contentDescription = stringResource(R.string.preview_content_description),
                            modifier = Modifier.size(120.dp),
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = stringResource(R.string.empty_scanner),
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color.Black,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            Column(verticalArrangement = Arrangement.Bottom) {
                BottomBar(
                    { launchScanActivity() },
                    viewModel
                )
            }

            if (showConfirmExit) {
                // Confirming hides the dialog and then reports 0 to the host; dismissing only
                // hides it.
                ConfirmExitDialog(
                    onConfirm = {
                        showConfirmExit = false
                        onTopBarAction(0)
                    },
                    onDismiss = { showConfirmExit = false })
            }

            if (showSaveAs) {
                SaveAsDialog(
                    onSave = {
                        showSaveAs = false
                        isSaving = true
                    },
                    onDismiss = { showSaveAs = false },
                    selectedFormat )
            }

            if (isSaving) {
                // Keyed on Unit, the effect starts once when isSaving becomes true and is not
                // restarted by recompositions while it stays true; clearing isSaving removes it,
                // so the next save starts a fresh effect.
                LaunchedEffect(Unit) {
                    // An extension that fromExtension does not recognise yields null, and the save
                    // falls back to JPG.
                    val format = FileFormat.fromExtension(selectedFormat.value) ?: FileFormat.JPG
                    viewModel.saveImage(format)
                    // Reported only after saveImage returns, so the host learns of the save once
                    // the view model has been asked to write it.
                    onTopBarAction(-1)
                    isSaving = false
                }
            }
        }
    }
}
