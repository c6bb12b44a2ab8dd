package com.sytanor.highschoolexam.dragdrop

// Tag of a drop slot of an ordering question: the slot's index, then the value of the chip dropped in it
class DropPosition(var position: Int)
